/*
 * Finds a view by id somewhere below a root view, never matching the root itself.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up the views a screen's layout must hold before its binding is built.
 */
public final class ViewUtils {

    /**
     * Searches each direct child of root and returns the first view with the id, or null when
     * there is none.
     */
    public static View findChildViewById(View root, int id) {
        // A root that is not a ViewGroup has no children, so the answer is null even when the root
        // itself carries the id.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child searches that child and all its descendants, so the match
            // can lie at any depth. Children are tried in index order and the first hit wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
