// Stand-in for Mojang's authlib: a profile and its properties, such as a skin texture.
package com.mojang.authlib;

import java.util.UUID;

import com.mojang.authlib.properties.PropertyMap;

public class GameProfile {

    private UUID id;
    private String name;
    private PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
