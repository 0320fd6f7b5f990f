/*
 * Holds default map styles in one process-wide instance. Three two-level tables are keyed first by
 * a group name and then by a key, and a fourth table is keyed by drawable resource id. Setters and
 * getters lowercase both string keys, so lookups ignore case: a style set under "Floor","Room" is
 * found as "floor","ROOM". Getters return null when a table is empty, a group is missing or a key
 * is missing.
 */
package com.zentario.jmapandroidsdk.styles;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultStyleManager {
	private ConcurrentHashMap<String, ConcurrentHashMap<String, JStyle>> defaultStyles;
	private ConcurrentHashMap<String, ConcurrentHashMap<String, JStyle>> amenityDefaultStyles;
	private ConcurrentHashMap<String, ConcurrentHashMap<String, JStyle>> pathTypeDefaultStyles;

	private ConcurrentHashMap<Integer ,JStyle> shapeDrawableStyles;

	/**
	 * Created eagerly when the class loads; the constructor is private, so getInstance always
	 * returns this one object.
	 */
	private static DefaultStyleManager instance = new DefaultStyleManager();

	private DefaultStyleManager() {
		defaultStyles = new ConcurrentHashMap<>();
		shapeDrawableStyles = new ConcurrentHashMap<>();
		amenityDefaultStyles = new ConcurrentHashMap<>();
		pathTypeDefaultStyles = new ConcurrentHashMap<>();
	}

	public static DefaultStyleManager getInstance() {
		return instance;
	}

	public JStyle getAmenityDefaultStyle(String overrideGroup, String overrideKey){
		// The empty check comes before toLowerCase, so null arguments throw NullPointerException
		// only once the table holds something.
		if(amenityDefaultStyles == null || amenityDefaultStyles.size() <= 0) return null;
		ConcurrentHashMap<String, JStyle> group = amenityDefaultStyles.get(overrideGroup.toLowerCase());
		return group == null ? null : group.get(overrideKey.toLowerCase());
	}
	public JStyle getDefaultStyle(String overrideGroup, String overrideKey){
		if(defaultStyles == null || defaultStyles.size() <= 0) return null;
		ConcurrentHashMap<String, JStyle> group = defaultStyles.get(overrideGroup.toLowerCase());
		return group == null ? null : group.get(overrideKey.toLowerCase());
	}


	public JStyle getPathTypeDefaultStyle(String overrideGroup, String type){
		if(pathTypeDefaultStyles == null || pathTypeDefaultStyles.size() <= 0) return null;
		ConcurrentHashMap<String, JStyle> group = pathTypeDefaultStyles.get(overrideGroup.toLowerCase());
		return group == null ? null : group.get(type.toLowerCase());
	}
	/**
	 * Resource ids are used as given, without the case folding applied to string keys; an id that
	 * was never set returns null.
	 */
	public JStyle getShapeDrawableDefaultJStyle(int resourceId){
		return shapeDrawableStyles.get(resourceId);
	}


	public void setAmenityDefaultStyle(String overrideGroup, String overrideKey, JStyle jStyle){
		// Creates the group map on first use of a group, then stores the style, replacing any
		// existing style under the same key. jStyle must not be null, because ConcurrentHashMap
		// rejects null values.
		if(amenityDefaultStyles.containsKey(overrideGroup.toLowerCase())){
			amenityDefaultStyles.get(overrideGroup.toLowerCase()).put(overrideKey.toLowerCase(), jStyle);
		}else{
			amenityDefaultStyles.put(overrideGroup.toLowerCase(), new ConcurrentHashMap<String, JStyle>());
			amenityDefaultStyles.get(overrideGroup.toLowerCase()).put(overrideKey.toLowerCase(), jStyle);
		}
	}

	public void setDefaultStyle(String overrideGroup,String overrideKey, JStyle jStyle){
		if(defaultStyles.containsKey(overrideGroup.toLowerCase())){
			defaultStyles.get(overrideGroup.toLowerCase()).put(overrideKey.toLowerCase(), jStyle);
		}else{
			defaultStyles.put(overrideGroup.toLowerCase(), new ConcurrentHashMap<String, JStyle>());
			defaultStyles.get(overrideGroup.toLowerCase()).put(overrideKey.toLowerCase(), jStyle);
		}
	}

	public void setPathTypeDefaultStyle(String overrideGroup,String type, JStyle jStyle){
		if(pathTypeDefaultStyles.containsKey(overrideGroup.toLowerCase())){
			pathTypeDefaultStyles.get(overrideGroup.toLowerCase()).put(type.toLowerCase(), jStyle);
		}else{
			pathTypeDefaultStyles.put(overrideGroup.toLowerCase(), new ConcurrentHashMap<String, JStyle>());
			pathTypeDefaultStyles.get(overrideGroup.toLowerCase()).put(type.toLowerCase(), jStyle);
		}
	}

	public void setShapeDrawableDefaultStyle(int resourceId, JStyle jStyle){
		shapeDrawableStyles.put(resourceId, jStyle);
	}
}
