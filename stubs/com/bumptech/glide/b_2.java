// Stands in for com.bumptech.glide.Glide (obfuscated b_2); no Glide library, p = request-manager retriever.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public final Retriever p = new Retriever();

    public static b_2 b(Context context) {
        return INSTANCE;
    }

    // Stands in for Glide's RequestManagerRetriever.
    public class Retriever {
        public j_2 b(Activity activity) {
            return new j_2(b_2.this, activity);
        }
    }
}
