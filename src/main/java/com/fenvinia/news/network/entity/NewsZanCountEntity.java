/*
 * Carries a single int count, parise_num, which reads 0 until a setter or deserializer fills it.
 */
package com.fenvinia.news.network.entity;

public class NewsZanCountEntity {
    private int parise_num;

    public int getParise_num() {
        return parise_num;
    }

    public void setParise_num(int parise_num) {
        this.parise_num = parise_num;
    }
}
