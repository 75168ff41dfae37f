/*
 * Carries two counts, for contacts and moments; the constructor always overwrites the zero
 * initializers.
 */
package com.garberia.social.data.event;

public class CloudTipsNewsEvent {

    public int contactsNews = 0;
    public int momentsNews = 0;

    public CloudTipsNewsEvent(int contactsNews, int momentsNews) {
        this.contactsNews = contactsNews;
        this.momentsNews = momentsNews;
    }
}
