/*
 * The user record: id, name, phone, email, avatar, type, category_name, a mute_notifications int
 * and jwt_token. EditProfileActivity sends jwt_token as a Bearer token, shows the category spinner
 * when type is "provider", and puts category_name first in that spinner.
 */
package com.brareto.qassim.Models;

public class UserModel {

    private String id;
    private String name;
    private String phone;
    private String email;
    private String avatar;
    private String type;
    private String category_name;
    private int mute_notifications;
    private String jwt_token;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getMute_notifications() {
        return mute_notifications;
    }

    public String getJwt_token() {
        return jwt_token;
    }
}
