// Stand-in for Mojang's authlib.
package com.mojang.authlib.properties;

/**
 * Unlike authlib's Property, exposes no getters and no signature.
 */
public class Property {

    private String name;
    private String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
