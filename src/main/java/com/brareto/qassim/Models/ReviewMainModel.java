/*
 * One review with id, author name, avatar, comment, created_at and a float rate. Only the four
 * reaction fields have setters, so they are the only values code can change after the review is
 * loaded; everything else is read-only.
 */
package com.brareto.qassim.Models;

public class ReviewMainModel {

    private String id;
    private String name;
    private String avatar;
    private String comment;
    private String created_at;
    private float rate;
    private int likes;
    private int unlikes;
    private int my_like;
    private int my_unlike;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public float getRate() {
        return rate;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Each setter changes only this object; nothing here keeps likes in step with my_like, so a
     * caller that updates one must update the other.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getUnlikes() {
        return unlikes;
    }

    public void setUnlikes(int unlikes) {
        this.unlikes = unlikes;
    }

    public int getMy_like() {
        return my_like;
    }

    public void setMy_like(int my_like) {
        this.my_like = my_like;
    }

    public int getMy_unlike() {
        return my_unlike;
    }

    public void setMy_unlike(int my_unlike) {
        this.my_unlike = my_unlike;
    }
}
