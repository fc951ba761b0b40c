// Replacement for the like-button library, which is not served: a button that toggles its liked
// state on a click and tells its listener. Only the members the app calls.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener == null) {
                    return;
                }
                if (liked) {
                    onLikeListener.liked(LikeButton.this);
                } else {
                    onLikeListener.unLiked(LikeButton.this);
                }
            }
        });
    }

    public void setLiked(Boolean status) {
        liked = status;
        setText(liked ? "Liked" : "Like");
        setBackgroundColor(liked ? 0xFFC2185B : 0xFF616161);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }
}
