package com.melbetor.ringtoneforiphone16.model;

import java.io.Serializable;

/**
 * One bundled ringtone: its raw resource, its title and whether the user marked it as a favourite.
 */
public class RingtoneModel implements Serializable {
    private final int resourceId;
    private final String name;
    private boolean favorite;

    public RingtoneModel(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
