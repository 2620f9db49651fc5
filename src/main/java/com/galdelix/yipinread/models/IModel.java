package com.galdelix.yipinread.models;

/**
 * IModel实体基类
 */
public interface IModel {
}
