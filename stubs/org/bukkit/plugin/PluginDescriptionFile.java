// Stand-in for the server API: what plugin.yml says of the plug-in.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
    private final Map<?, ?> yaml = new Yaml().load(PluginDescriptionFile.class.getResourceAsStream("/plugin.yml"));
    public String getName() {
        return yaml.get("name").toString();
    }
    public String getVersion() {
        return yaml.get("version").toString();
    }
    public String getMain() {
        return yaml.get("main").toString();
    }
    public Map<?, ?> getCommands() {
        // Gives null when plugin.yml has no commands section, whereas Bukkit gives an empty map.
        return (Map<?, ?>) yaml.get("commands");
    }
}
