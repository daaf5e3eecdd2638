/*
 * Reports a new greatest scroll percentage along with a Bundle of extras.
 */
package signals;

import android.os.Bundle;

public interface ScrollCallback {
    void onGreatestScrollPercentageIncreased(int percentage, Bundle extras);
}
