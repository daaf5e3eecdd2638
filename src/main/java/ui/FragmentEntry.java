/*
 * A named entry whose toString gives its name, which makes it readable in logs and lists.
 */
package ui;

public class FragmentEntry {
    public final String name;

    public FragmentEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
