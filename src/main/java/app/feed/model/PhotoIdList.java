package app.feed.model;

import annotations.ConfigKey;

import java.io.Serializable;
import java.util.List;

public class PhotoIdList implements Serializable {

    /**
     * No default list is given, so this stays null until assigned.
     */
    @ConfigKey("photoIdList")
    public List<String> photoIdList;

}
