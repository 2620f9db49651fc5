package com.galdelix.yipinread.models;

/**
 * The logged-in user. All fields are strings, because LoginActivity stores each one in Hawk and
 * they are read back as String.
 */
public class UserModel {
    private String id;
    private String phone;
    private String username;
    private String nickname;
    private String token;

    @Override
    public String toString() {
        return "UserModel{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }
}
