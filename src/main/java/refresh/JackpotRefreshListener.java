/*
 * A swipe-to-refresh listener that turns each pull into a rate reload on its target.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briderel.sarain.kingjackpot.KingJackpotActivity;

/**
 * A pull on the jackpot screen reloads its rates.
 */
public final class JackpotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final Object target;

    public JackpotRefreshListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * target must be a KingJackpotActivity, or the cast throws ClassCastException; each pull calls
     * loadRates once.
     */
    @Override
    public void onRefresh() {
        ((KingJackpotActivity) target).loadRates();
    }
}
