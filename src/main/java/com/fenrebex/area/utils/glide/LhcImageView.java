/*
 * AppCompatImageView subclass whose three constructors only pass their arguments to the
 * superclass, adding no behavior; ImageLoad has overloads that take it directly.
 */
package com.fenrebex.area.utils.glide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class LhcImageView extends AppCompatImageView {
    public LhcImageView(@NonNull Context context) {
        super(context);
    }

    public LhcImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LhcImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
