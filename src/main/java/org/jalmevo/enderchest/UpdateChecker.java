/*
 * Reads the RSS feed at url plus "files.rss", takes the first item's title as the latest version
 * and its link, and reports an update when that title differs from the plug-in's version.
 * getVersion and getLink hold null until UpdateNeeded has read them.
 */
package org.jalmevo.enderchest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class UpdateChecker
{
    private Main plugin;
    private String url;
    private String version;
    private String link;
    public UpdateChecker(Main plugin, String url){
        this.plugin = plugin;
        this.url = url;
    }
    public boolean UpdateNeeded(){
        try {
            Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url + "files.rss").getElementsByTagName("item").item(0);
            version = item.getElementsByTagName("title").item(0).getTextContent();
            link = item.getElementsByTagName("link").item(0).getTextContent();
            return !version.equals(plugin.getDescription().getVersion());
        } catch (Exception e) {
            // Network, parse and missing-element failures all land here, so a failed check reads
            // as no update.
            plugin.getLogger().warning("Could not check for updates: " + e);
            return false;
        }
    }
    public String getVersion(){
        return version;
    }
    public String getLink(){
        return link;
    }
}
