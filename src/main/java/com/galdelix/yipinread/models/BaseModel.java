package com.galdelix.yipinread.models;

/**
 * Response envelope: code 200 is success, msg is a short text for the user, data may be null.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
