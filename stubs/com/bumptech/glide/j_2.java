// Stands in for com.bumptech.glide.RequestManager (obfuscated j_2; k = glide, l = context).
package com.bumptech.glide;

import android.content.Context;

public class j_2 {
    public final b_2 k;
    public final Context l;

    public j_2(b_2 glide, Context context) {
        k = glide;
        l = context;
    }
}
