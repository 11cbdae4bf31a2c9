/*
 * A mutable holder filled by LocalDataBase.getADS; callers tell a real ad from none by comparing
 * id with ".".
 */
package com.torravan.extremetoys.MYADS;

/**
 * One house ad: its id ("." for none), the advertised app's store id and the address of its image.
 */
public class MYADS {
    public String id;
    public String link;
    public String imageLink;

    public MYADS(String id, String link, String imageLink) {
        this.id = id;
        this.link = link;
        this.imageLink = imageLink;
    }
}
