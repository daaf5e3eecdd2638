/*
 * A delegate bound to one Context; the base constructor registers it.
 */
package delegate;

import android.content.Context;

public final class DelegateImpl extends BaseDelegate {
    public final Context context;

    public DelegateImpl(Context context) {
        this.context = context;
    }
}
