/*
 * Maps a server page of posts or recommended subjects into a FriendPageModel that holds a list
 * plus the current and total page numbers. The page overload walks data.getContent() and converts
 * each entry with the item overload, so a page and its rows are built in one pass. Null input is
 * absorbed at every level: a null page still yields an empty list, with the page numbers left
 * unset, and a null item yields a bare FriendModel built with 1 and nothing else set.
 */
package com.fenvinia.news.utils;

import com.fenvinia.network.entity.DynamicsData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.network.entity.RecommendSubjectData;
import com.fenvinia.news.model.FriendPageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the community server's pages of posts and subjects into the models the screens show.
 */
public class DynamicsModelFactory {

    /**
     * Returns a new instance on every call; the factory holds no state, so any instance behaves
     * the same.
     */
    public static DynamicsModelFactory getDynamicsModelFactory() {
        return new DynamicsModelFactory();
    }

    public FriendPageModel<List<FriendModel>> getDynamics(DynamicsData data) {
        FriendPageModel<List<FriendModel>> page = new FriendPageModel<>();
        List<FriendModel> list = new ArrayList<>();
        // Even with a null page the list is still set, empty, so this method never hands back a
        // page with a null list.
        if (data != null) {
            if (data.getContent() != null) {
                for (DynamicsData.DynamicsItem item : data.getContent()) {
                    list.add(getDynamics(item));
                }
            }
            // Page numbers are copied as the server sends them; no conversion between zero- and
            // one-based counting happens here.
            page.setCurrentPage(data.getNumber());
            page.setTotalPage(data.getTotalPages());
        }
        page.setList(list);
        return page;
    }

    public FriendModel getDynamics(DynamicsData.DynamicsItem item) {
        FriendModel model = new FriendModel(1);
        // A null item still produces a row rather than null, so the page list keeps one entry per
        // server entry, null ones included.
        if (item == null) return model;
        model.setUuid(item.getUuid());
        // Content, author id and nickname go into a nested TextModel as well as onto the model
        // itself, so a field added to one copy has to be added to the other.
        FriendModel.TextModel text = new FriendModel.TextModel();
        text.setContent(item.getContent());
        text.setAuthorId(item.getAuthorId());
        text.setNickname(item.getNickname());
        model.setTexts(text);
        // the list rows read the text and author from the post itself
        model.setContent(item.getContent());
        model.setAuthorId(item.getAuthorId());
        model.setNickname(item.getNickname());
        model.setImages(item.getImages());
        model.setVideos(item.getVideos());
        model.setAudios(item.getAudios());
        model.setSubjectList(item.getSubjects());
        return model;
    }

    public FriendPageModel<List<FriendModel.SubjectModel>> getRecommendSubject(RecommendSubjectData data) {
        FriendPageModel<List<FriendModel.SubjectModel>> page = new FriendPageModel<>();
        List<FriendModel.SubjectModel> list = new ArrayList<>();
        if (data != null) {
            // Subjects need no conversion: the server's content list already holds SubjectModel
            // entries, so they are added as they are.
            if (data.getContent() != null) list.addAll(data.getContent());
            page.setCurrentPage(data.getNumber());
            page.setTotalPage(data.getTotalPages());
        }
        page.setList(list);
        return page;
    }
}
