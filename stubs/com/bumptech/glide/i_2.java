// Stands in for com.bumptech.glide.RequestBuilder (obfuscated i_2): into() puts the model into the target.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.Executor;

public class i_2 extends z2.a_2 {
    public Object P;
    public boolean Q;
    public Class M;

    public i_2(b_2 glide, j_2 requestManager, Class transcodeClass, Context context) {
        M = transcodeClass;
    }

    public i_2 p(z2.a_2 options) {
        return this;
    }

    @Override
    public i_2 clone() {
        return (i_2) super.clone();
    }

    public void r(a3.b_2 target, z2.a_2 options, Executor executor) {
        if (!Q) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        Object model = P;
        executor.execute(() -> target.setResource(model));
    }
}
