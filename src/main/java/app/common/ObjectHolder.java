/*
 * Mutable holder whose value a later callback reads or replaces; mode is fixed at construction.
 */
package app.common;

import app.progress.ProgressHolder;

/**
 * Holds one object, such as a wait dialog, for a callback to reach later.
 */
public class ObjectHolder extends ProgressHolder {
    public final int mode;
    public Object value;

    public ObjectHolder(int mode) {
        this.mode = mode;
    }
}
