/*
 * Plain entity for one row of SEARCH_DAO, a keyword plus its row id, which SearchDaoDao reads and
 * writes.
 */
package com.fenvinia.news.dao;

/**
 * One searched keyword of the search history.
 */
public class SearchDao {

    /**
     * Stays null until insert, when the DAO copies in the row id that SQLite assigned.
     */
    private Long id;
    private String keyword;

    public SearchDao() {
    }

    public SearchDao(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
