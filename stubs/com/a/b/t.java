package com.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader; it hands each request on to Picasso.
 */
public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public a_2 a(String url) {
        return new a_2(picasso.load(url));
    }

    /**
     * One image request.
     */
    public static class a_2 {
        private final RequestCreator request;

        a_2(RequestCreator request) {
            this.request = request;
        }

        public a_2 a(int width, int height) {
            request.resize(width, height);
            return this;
        }

        public void a(ImageView target) {
            request.into(target);
        }
    }
}
