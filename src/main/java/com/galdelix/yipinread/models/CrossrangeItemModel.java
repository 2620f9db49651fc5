/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.galdelix.yipinread.models;

public class CrossrangeItemModel {
}
