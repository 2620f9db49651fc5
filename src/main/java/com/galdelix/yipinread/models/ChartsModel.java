/*
 * Groups five separate lists of chart items (hot, over, recommend, favourite, score), each with
 * its own getter and setter. Every list starts empty, so a default instance returns non-null
 * lists. The full constructor or the setters can replace any list, including with null. The lists
 * share an element type but are never merged or cross-checked here, and toString prints all five
 * in declaration order.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class ChartsModel {
    /**
     * Each list is independent, so filling one leaves the others empty.
     */
    private List<ChartsItemModel> hot = new ArrayList<>();
    private List<ChartsItemModel> over = new ArrayList<>();
    private List<ChartsItemModel> recommend = new ArrayList<>();
    private List<ChartsItemModel> favourite = new ArrayList<>();
    private List<ChartsItemModel> score = new ArrayList<>();

    public ChartsModel() {
    }

    /**
     * Arguments follow declaration order: hot, over, recommend, favourite, score; swapping two
     * same-typed arguments compiles silently.
     */
    public ChartsModel(List<ChartsItemModel> hot, List<ChartsItemModel> over, List<ChartsItemModel> recommend, List<ChartsItemModel> favourite, List<ChartsItemModel> score) {
        this.hot = hot;
        this.over = over;
        this.recommend = recommend;
        this.favourite = favourite;
        this.score = score;
    }

    /**
     * Prints each list through its own toString, so large lists produce long output.
     */
    @Override
    public String toString() {
        return "ChartsModel{" +
                "hot=" + hot +
                ", over=" + over +
                ", recommend=" + recommend +
                ", favourite=" + favourite +
                ", score=" + score +
                '}';
    }

    public List<ChartsItemModel> getHot() {
        return hot;
    }

    public void setHot(List<ChartsItemModel> hot) {
        this.hot = hot;
    }

    public List<ChartsItemModel> getOver() {
        return over;
    }

    public void setOver(List<ChartsItemModel> over) {
        this.over = over;
    }

    public List<ChartsItemModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ChartsItemModel> recommend) {
        this.recommend = recommend;
    }

    public List<ChartsItemModel> getFavourite() {
        return favourite;
    }

    public void setFavourite(List<ChartsItemModel> favourite) {
        this.favourite = favourite;
    }

    public List<ChartsItemModel> getScore() {
        return score;
    }

    public void setScore(List<ChartsItemModel> score) {
        this.score = score;
    }
}
