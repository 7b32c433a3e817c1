/*
 * Maps each named destination to a site ID string and to a default producer ID read from the
 * matching Producer constant. Most sites come as a pair: a live constant and a _TEST constant with
 * its own site ID. Both values are fixed when the enum is initialised and are read through getId
 * and getDefaultProducerId. isTestOrDefaultSite searches the constants by site ID to decide
 * whether an ID belongs to a test destination or to DEFAULT.
 */
package uk.co.quarator.echo.enumerations;

public enum Destination {
	/**
	 * DEFAULT counts as a test-or-default site in isTestOrDefaultSite, even though its name does
	 * not contain TEST.
	 */
	DEFAULT("596068", Producer.BBC.getId()),
	ACCOUNT("598250", Producer.ACCOUNT.getId()),
	ACCOUNT_TEST("598252", Producer.ACCOUNT.getId()),
	AUDIENCE_ENGAGEMENT_PS("609581", Producer.PARTICIPATION.getId()),
	AUDIENCE_ENGAGEMENT_PS_TEST("609582", Producer.PARTICIPATION.getId()),
	AUDIENCE_PORTAL("602136", Producer.AUDIENCE_SERVICES.getId()),
	AUDIENCE_PORTAL_TEST("602137", Producer.AUDIENCE_SERVICES.getId()),
	AUDIENCES_SERVICES_PS("602167", Producer.AUDIENCE_SERVICES.getId()),
	AUDIENCES_SERVICES_PS_TEST("602168", Producer.AUDIENCE_SERVICES.getId()),
	BBC_ARCHIVE_PS("605565", Producer.BBC_ARCHIVE.getId()),
	BBC_ARCHIVE_PS_TEST("605566", Producer.BBC_ARCHIVE.getId()),
	BBC_CORPORATE_PS("603550", Producer.BBC.getId()),
	BBC_CORPORATE_PS_TEST("603551", Producer.BBC.getId()),
	BBC_STUDIOS_PLAYER("606296", Producer.BBC_STUDIOS.getId()),
	BBC_STUDIOS_PLAYER_TEST("606293", Producer.BBC_STUDIOS.getId()),
	BBC_SYNDICATION("601718", Producer.BBC.getId()),
	BBC_SYNDICATION_TEST("601719", Producer.BBC.getId()),
	BBC_THREE("598255", Producer.BBC_THREE.getId()),
	BBC_THREE_TEST("598256", Producer.BBC_THREE.getId()),
	BITESIZE("598257", Producer.BITESIZE.getId()),
	BITESIZE_TEST("598258", Producer.BITESIZE.getId()),
	BLOGS_PS("603546", Producer.BBC.getId()),
	BLOGS_PS_TEST("603547", Producer.BBC.getId()),
	BRITBOX("598259", Producer.BRITBOX.getId()),
	BRITBOX_TEST("598260", Producer.BRITBOX.getId()),
	CBBC("598261", Producer.CBBC.getId()),
	CBBC_TEST("598262", Producer.CBBC.getId()),
	CBEEBIES("598263", Producer.CBEEBIES.getId()),
	CBEEBIES_TEST("598264", Producer.CBEEBIES.getId()),
	FEATURE_SITES_GNL("598265", Producer.GNL_HOMEPAGE.getId()),
	FEATURE_SITES_GNL_TEST("598266", Producer.GNL_HOMEPAGE.getId()),
	FOOD("598267", Producer.BBC_FOOD.getId()),
	FOOD_TEST("598268", Producer.BBC_FOOD.getId()),
	GAMES_PS("599452", Producer.BBC.getId()),
	GAMES_PS_TEST("599454", Producer.BBC.getId()),
	GATEWAY("598269", Producer.GATEWAY.getId()),
	GATEWAY_TEST("598270", Producer.GATEWAY.getId()),
	HOMEPAGE_GNL("598271", Producer.GNL_HOMEPAGE.getId()),
	HOMEPAGE_GNL_TEST("598272", Producer.GNL_HOMEPAGE.getId()),
	HOMEPAGE_PS("598273", Producer.PS_HOMEPAGE.getId()),
	HOMEPAGE_PS_TEST("598274", Producer.PS_HOMEPAGE.getId()),
	IDEAS("598275", Producer.BBC.getId()),
	IDEAS_TEST("598276", Producer.BBC.getId()),
	IPLAYER("598277", Producer.IPLAYER.getId()),
	IPLAYER_TEST("598278", Producer.IPLAYER.getId()),
	MEDIA_ACTION("598279", Producer.MEDIA_ACTION.getId()),
	MEDIA_ACTION_TEST("598280", Producer.MEDIA_ACTION.getId()),
	MONITORING("598281", Producer.MONITORING.getId()),
	MONITORING_TEST("598282", Producer.MONITORING.getId()),
	MUSIC("598283", Producer.BBC_MUSIC.getId()),
	MUSIC_TEST("598284", Producer.BBC_MUSIC.getId()),
	NATIONAL_MOMENTS_PS("605567", Producer.BBC.getId()),
	NATIONAL_MOMENTS_PS_TEST("605568", Producer.BBC.getId()),
	NEWS_PS("598285", Producer.NEWS.getId()),
	NEWS_PS_TEST("598286", Producer.NEWS.getId()),
	NEWS_GNL("598287", Producer.NEWS.getId()),
	NEWS_GNL_TEST("598288", Producer.NEWS.getId()),
	NEWS_LANGUAGES_GNL("598289", Producer.NEWS.getId()),
	NEWS_LANGUAGES_GNL_TEST("598290", Producer.NEWS.getId()),
	NEWS_LANGUAGES_PS("598291", Producer.NEWS.getId()),
	NEWS_LANGUAGES_PS_TEST("598292", Producer.NEWS.getId()),
	NEWSROUND("598293", Producer.NEWSROUND.getId()),
	NEWSROUND_TEST("598294", Producer.NEWSROUND.getId()),
	OTHER("598295", Producer.OTHER.getId()),
	OTHER_TEST("598297", Producer.OTHER.getId()),
	OWN_IT("598298", Producer.CBBC.getId()),
	OWN_IT_TEST("598299", Producer.CBBC.getId()),
	PROGRAMMES_PS("598300", Producer.PROGRAMMES.getId()),
	PROGRAMMES_PS_TEST("598301", Producer.PROGRAMMES.getId()),
	/**
	 * PS_ARCHIVE_SEARCH has no _TEST partner, so isTestOrDefaultSite("632030") returns false.
	 */
	PS_ARCHIVE_SEARCH("632030", Producer.BBC.getId()),
	RED_BUTTON_PS("601192", Producer.BBC.getId()),
	RED_BUTTON_PS_TEST("601193", Producer.BBC.getId()),
	REWIND_PS("603552", Producer.BBC.getId()),
	REWIND_PS_TEST("603553", Producer.BBC.getId()),
	/**
	 * R_AND_D_TEST pairs with R_AND_D_PS. It still counts as a test site because the check looks
	 * only for the substring TEST in the constant name.
	 */
	R_AND_D_PS("607103", Producer.RD.getId()),
	R_AND_D_TEST("607104", Producer.RD.getId()),
	SEARCH_GNL("598302", Producer.SEARCH.getId()),
	SEARCH_GNL_TEST("598303", Producer.SEARCH.getId()),
	SEARCH_PS("598304", Producer.SEARCH.getId()),
	SEARCH_PS_TEST("598305", Producer.SEARCH.getId()),
	SILVER_PS("607105", Producer.BBC.getId()),
	SILVER_PS_TEST("607106", Producer.BBC.getId()),
	SOUNDS("598306", Producer.SOUNDS.getId()),
	SOUNDS_TEST("598307", Producer.SOUNDS.getId()),
	SPORT_GNL("598308", Producer.SPORT.getId()),
	SPORT_GNL_TEST("598309", Producer.SPORT.getId()),
	SPORT_PS("598310", Producer.SPORT.getId()),
	SPORT_PS_TEST("598311", Producer.SPORT.getId()),
	STORYWORKS_GNL("598312", Producer.GNL_STORYWORKS.getId()),
	STORYWORKS_GNL_TEST("598313", Producer.GNL_STORYWORKS.getId()),
	SUBTITLES_PS("603548", Producer.PROGRAMMES.getId()),
	SUBTITLES_PS_TEST("603549", Producer.PROGRAMMES.getId()),
	SYNDICATION_PARTNERS_GNL("598314", Producer.WS_PARTNERS_B2B.getId()),
	SYNDICATION_PARTNERS_GNL_TEST("598315", Producer.WS_PARTNERS_B2B.getId()),
	TASTER("598316", Producer.TASTER.getId()),
	TASTER_TEST("598317", Producer.TASTER.getId()),
	TEACH("598318", Producer.BBC.getId()),
	TEACH_TEST("598320", Producer.BBC.getId()),
	TOPICS_GNL("612991", Producer.BBC.getId()),
	TOPICS_GNL_TEST("614559", Producer.BBC.getId()),
	TOPICS_PS("612261", Producer.BBC.getId()),
	TOPICS_PS_TEST("612262", Producer.BBC.getId()),
	VOICE("598326", Producer.VOICE.getId()),
	VOICE_TEST("598328", Producer.VOICE.getId()),
	WEATHER_GNL("598330", Producer.WEATHER.getId()),
	WEATHER_GNL_TEST("598332", Producer.WEATHER.getId()),
	WEATHER_PS("598338", Producer.WEATHER.getId()),
	WEATHER_PS_TEST("598339", Producer.WEATHER.getId()),
	WS_LEARNING_ENGLISH("598340", Producer.WS_LEARNING_ENGLISH.getId()),
	WS_LEARNING_ENGLISH_TEST("598341", Producer.WS_LEARNING_ENGLISH.getId()),
	WS_NEWS_LANGUAGES("598342", Producer.BBC_WORLD_NEWS.getId()),
	WS_NEWS_LANGUAGES_TEST("598343", Producer.BBC_WORLD_NEWS.getId()),
	WS_PROGRAMMES("598344", Producer.PROGRAMMES.getId()),
	WS_PROGRAMMES_TEST("598345", Producer.PROGRAMMES.getId()),
	WS_SYNDICATION_PARTNERS("598346", Producer.WS_PARTNERS_B2B.getId()),
	WS_SYNDICATION_PARTNERS_TEST("598347", Producer.WS_PARTNERS_B2B.getId()),

	WS_PARTNERS_B2B("598820", Producer.WS_PARTNERS_B2B.getId()),

	WS_PARTNERS_B2B_TEST("598823", Producer.WS_PARTNERS_B2B.getId())
	;

	/**
	 * Holds the site ID passed in as siteId. isTestOrDefaultSite compares the caller's ID against
	 * this value.
	 */
	private final String ID;
	/**
	 * Producer ID taken from a Producer constant's getId while this enum initialises. It is stored
	 * once and is final.
	 */
	private final int defaultProducerId;

	/**
	 * Both arguments are stored as given and never checked.
	 */
	Destination(String siteId, int producerId) {
		this.ID = siteId;
		this.defaultProducerId = producerId;
	}

	public String getId() {
		return ID;
	}

	public int getDefaultProducerId() {
		return defaultProducerId;
	}

	/**
	 * Reports whether a site ID belongs to DEFAULT or to a constant whose name contains TEST. For
	 * example, "598278" finds IPLAYER_TEST and returns true, "598277" finds IPLAYER and returns
	 * false, and "596068" finds DEFAULT and returns true.
	 */
	public static boolean isTestOrDefaultSite(String id){
		// Scans the constants in declaration order and returns at the first match, so if two
		// constants shared a site ID, the earlier one would decide the result.
		for(Destination destination : Destination.values()){
			if(destination.getId().equalsIgnoreCase(id)){
				// The test is a substring match on the constant name, so renaming a constant can
				// change what this method returns for its site ID.
				return (destination.name().contains("TEST") || destination == Destination.DEFAULT)?true:false;
			}
		}
		// Reached for any ID that matches no constant, including null, because
		// equalsIgnoreCase(null) is false for every constant.
		throw new IllegalArgumentException("No Destination with site ID " + id +
				" found");
	}
}
