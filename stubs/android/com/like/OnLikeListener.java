// Replacement for the like-button library, which is not served: the listener LikeButton tells.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
