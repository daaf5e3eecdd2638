/*
 * A FragmentEntry that adds nothing.
 */
package ui;

public final class FragmentRecord extends FragmentEntry {
    public FragmentRecord(String name) {
        super(name);
    }
}
