/*
 * Holds the configuration: the file named by the config.file system property if set and non-empty,
 * else the default load path.
 */
package jsa.config;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.io.File;

public class JsaConfig {
	private Config config = null;

	public JsaConfig(){
		String path = System.getProperty("config.file");
		if(path != null && !path.equals(""))
			config = ConfigFactory.parseFileAnySyntax(new File(path));
		else	
			config = ConfigFactory.load();
	}

	public JsaConfig(Config config){
		this.config = config;
	}
	
	/**
	 * Checks the given path against the default reference config and throws if keys are missing or
	 * of the wrong type.
	 */
	public void checkValid(String name){
		config.checkValid(ConfigFactory.defaultReference(), name);
	}

	public Config getConfig(){
		return config;
	}
}
