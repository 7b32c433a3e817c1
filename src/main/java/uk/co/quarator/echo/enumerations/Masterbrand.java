/*
 * Maps each masterbrand constant to the one Producer it belongs to, fixed when the constant is
 * created and read back through getProducer. The mapping is many-to-one: several masterbrands
 * often share a producer, so a producer cannot be turned back into a unique masterbrand. The
 * grouping comments sort constants into news, world services, TV, radio and sport, but they carry
 * no meaning in code; only the Producer argument does. The enum holds no mutable state.
 */
package uk.co.quarator.echo.enumerations;

/**
 * Lists various masterbrands.
 * This enumeration is arranged by service type
 */
public enum Masterbrand {

    //NEWS
    BBC_NEWS(Producer.BBC_NEWS_CHANNEL),
    /**
     * Shares BBC_NEWS_CHANNEL with BBC_NEWS, so getProducer returns the same value for both, and
     * callers that need to tell them apart must compare the constants themselves.
     */
    BBC_NEWS24(Producer.BBC_NEWS_CHANNEL),

    //WORLD SERVICES
    BBC_WORLD_NEWS(Producer.BBC_WORLD_NEWS),
    /**
     * World service entries mostly come in radio and TV pairs that share a producer; for example,
     * BBC_AFRIQUE_RADIO and BBC_AFRIQUE_TV both yield AFRIQUE.
     */
    BBC_AFRIQUE_RADIO(Producer.AFRIQUE),
    BBC_AFRIQUE_TV(Producer.AFRIQUE),
    BBC_AMHARIC_RADIO(Producer.AMHARIC),
    BBC_ARABIC_RADIO(Producer.ARABIC),
    BBC_ARABIC_TV(Producer.ARABIC),
    BBC_BENGALI_RADIO(Producer.BENGALI),
    BBC_BRASIL(Producer.BRASIL),
    BBC_BURMESES_RADIO(Producer.BURMESE),
    BBC_BURMESES_TV(Producer.BURMESE),
    /**
     * The producer need not match the constant name: this Cantonese entry maps to CHINESE.
     */
    BBC_CANTONESE_RADIO(Producer.CHINESE),
    /**
     * Maps to PERSIAN, so BBC_DARI_RADIO, BBC_PERSIAN_RADIO and BBC_PERSIAN_TV all report the same
     * producer.
     */
    BBC_DARI_RADIO(Producer.PERSIAN),
    BBC_GAHUZA_RADIO(Producer.GAHUZA),
    BBC_GUJARATI_TV(Producer.GUJARATI),
    BBC_HAUSA_RADIO(Producer.HAUSA),
    BBC_HAUSA_TV(Producer.HAUSA),
    BBC_HINDI_RADIO(Producer.HINDI),
    BBC_HINDI_TV(Producer.HINDI),
    BBC_IGBO_RADIO(Producer.IGBO),
    BBC_IGBO_TV(Producer.IGBO),
    BBC_INDONESIAN_RADIO(Producer.INDONESIAN),
    BBC_KOREAN_RADIO(Producer.KOREAN),
    BBC_KOREAN_TV(Producer.KOREAN),
    BBC_KYRGYZ_RADIO(Producer.KYRGYZ),
    BBC_KYRGYZ_TV(Producer.KYRGYZ),
    BBC_LEARNING_ENGLISH(Producer.WS_LEARNING_ENGLISH),
    BBC_MARATHI_TV(Producer.MARATHI),
    BBC_MUNDO(Producer.MUNDO),
    BBC_NEPALI_RADIO(Producer.NEPALI),
    BBC_OROMO_RADIO(Producer.AFAAN_OROMOO),
    /**
     * Sits in the world services group yet uses the same producer as PARLIAMENTS_ONLINE in the TV
     * group; the grouping comments do not affect the mapping.
     */
    BBC_PARLIAMENT(Producer.BBC_PARLIAMENT_CHANNEL),
    BBC_PASHTO_RADIO(Producer.PASHTO),
    BBC_PASHTO_TV(Producer.PASHTO),
    BBC_PERSIAN_RADIO(Producer.PERSIAN),
    BBC_PERSIAN_TV(Producer.PERSIAN),
    BBC_PIDGIN_RADIO(Producer.PIDGIN),
    BBC_PIDGIN_TV(Producer.PIDGIN),
    BBC_PUNJABI_TV(Producer.PUNJABI),
    BBC_RUSSIAN_RADIO(Producer.RUSSIAN),
    BBC_RUSSIAN_TV(Producer.RUSSIAN),
    BBC_SINHALA_RADIO(Producer.SINHALA),
    BBC_SOMALI_RADIO(Producer.SOMALI),
    BBC_SOMALI_TV(Producer.SOMALI),
    BBC_SWAHILI_RADIO(Producer.SWAHILI),
    BBC_SWAHILI_TV(Producer.SWAHILI),
    BBC_TAMIL_RADIO(Producer.TAMIL),
    BBC_TAMIL_TV(Producer.TAMIL),
    BBC_TELUGU_TV(Producer.TELUGU),
    BBC_THAI(Producer.THAI),
    BBC_TIGRINYA_RADIO(Producer.TIGRINYA),
    BBC_UKRAINIAN_TV(Producer.UKRAINIAN),
    BBC_URDU_RADIO(Producer.URDU),
    BBC_URDU_TV(Producer.URDU),
    BBC_UZBEK_RADIO(Producer.UZBEK),
    BBC_UZBEK_TV(Producer.UZBEK),
    BBC_WEATHER(Producer.WEATHER),
    BBC_WORLD_SERVICE(Producer.WORLD_SERVICE_ENGLISH),
    BBC_WORLD_SERVICE_TV(Producer.WORLD_SERVICE_ENGLISH),
    BBC_YORUBA_RADIO(Producer.YORUBA),
    BBC_YORUBA_TV(Producer.YORUBA),

    //TV
    PARLIAMENTS_ONLINE(Producer.BBC_PARLIAMENT_CHANNEL),
    BBC_ALBA(Producer.BBC_ALBA),
    BBC_CYMRU(Producer.WALES),
    BBC_FOUR(Producer.BBC_FOUR),
    BBC_HD(Producer.BBC_HD),
    /**
     * Regional services in England, radio and TV alike, map to the single ENGLISH_REGIONS
     * producer, so BBC_LONDON and BBC_ONE_LONDON cannot be told apart by producer.
     */
    BBC_LONDON(Producer.ENGLISH_REGIONS),
    BBC_MUSIC(Producer.BBC_MUSIC),
    BBC_MUSIC_JAZZ(Producer.BBC_MUSIC),
    BBC_ONE(Producer.BBC_ONE),
    BBC_ONE_EAST(Producer.ENGLISH_REGIONS),
    BBC_ONE_EAST_MIDLANDS(Producer.ENGLISH_REGIONS),
    BBC_ONE_EAST_YORKSHIRE(Producer.ENGLISH_REGIONS),
    BBC_ONE_LONDON(Producer.ENGLISH_REGIONS),
    BBC_ONE_NORTH_EAST(Producer.ENGLISH_REGIONS),
    BBC_ONE_NORTH_WEST(Producer.ENGLISH_REGIONS),
    /**
     * Nation variants of BBC One and Two map to their nation's producer (NORTHERN_IRELAND,
     * SCOTLAND or WALES), not to BBC_ONE or BBC_TWO.
     */
    BBC_ONE_NORTHERN_IRELAND(Producer.NORTHERN_IRELAND),
    BBC_ONE_SCOTLAND(Producer.SCOTLAND),
    BBC_ONE_SOUTH(Producer.ENGLISH_REGIONS),
    BBC_ONE_SOUTH_EAST(Producer.ENGLISH_REGIONS),
    BBC_ONE_SOUTH_WEST(Producer.ENGLISH_REGIONS),
    BBC_ONE_WALES(Producer.WALES),
    BBC_ONE_WEST(Producer.ENGLISH_REGIONS),
    BBC_ONE_WEST_MIDLANDS(Producer.ENGLISH_REGIONS),
    BBC_ONE_YORKS(Producer.ENGLISH_REGIONS),
    /**
     * Uses its own BBC_SCOTLAND producer, distinct from the SCOTLAND producer that
     * BBC_ONE_SCOTLAND and the Scottish radio entries use.
     */
    BBC_SCOTLAND(Producer.BBC_SCOTLAND),
    BBC_TEES(Producer.ENGLISH_REGIONS),
    BBC_THREE(Producer.BBC_THREE),
    BBC_TWO(Producer.BBC_TWO),
    BBC_TWO_ENGLAND(Producer.ENGLISH_REGIONS),
    BBC_TWO_NORTHERN_IRELAND(Producer.NORTHERN_IRELAND),
    BBC_TWO_NORTHERN_IRELAND_DIGITAL(Producer.NORTHERN_IRELAND),
    BBC_TWO_SCOTLAND(Producer.SCOTLAND),
    BBC_TWO_WALES(Producer.WALES),
    BBC_WALES(Producer.WALES),
    BBC_WM(Producer.ENGLISH_REGIONS),
    CBBC(Producer.CBBC),
    CBEEBIES(Producer.CBEEBIES),

    //RADIO
    BBC_1XTRA(Producer.BBC_RADIO_1XTRA),
    BBC_6MUSIC(Producer.BBC_RADIO_6_MUSIC),
    /**
     * Maps to BBC_RADIO_4_EXTRA, the same producer as BBC_RADIO_FOUR_EXTRA.
     */
    BBC_7(Producer.BBC_RADIO_4_EXTRA),
    BBC_ASIAN_NETWORK(Producer.BBC_ASIAN_NETWORK),
    BBC_RADIO_BERKSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_BRISTOL(Producer.ENGLISH_REGIONS),
    BBC_RADIO_CAMBRIDGE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_CORNWALL(Producer.ENGLISH_REGIONS),
    BBC_RADIO_COVENTRY_WARWICKSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_CUMBRIA(Producer.ENGLISH_REGIONS),
    BBC_RADIO_CYMRU(Producer.WALES),
    BBC_RADIO_CYMRU_2(Producer.WALES),
    BBC_RADIO_CYMRU_MWY(Producer.WALES),
    BBC_RADIO_DERBY(Producer.ENGLISH_REGIONS),
    BBC_RADIO_DEVON(Producer.ENGLISH_REGIONS),
    BBC_RADIO_ESSEX(Producer.ENGLISH_REGIONS),
    BBC_RADIO_FIVE_LIVE(Producer.BBC_RADIO_5_LIVE),
    /**
     * Spin-off streams take their parent station's producer, so all three Five Live entries return
     * BBC_RADIO_5_LIVE.
     */
    BBC_RADIO_FIVE_LIVE_OLYMPICS_EXTRA(Producer.BBC_RADIO_5_LIVE),
    BBC_RADIO_FIVE_LIVE_SPORTS_EXTRA(Producer.BBC_RADIO_5_LIVE),
    BBC_RADIO_FOUR(Producer.BBC_RADIO_4),
    BBC_RADIO_FOUR_EXTRA(Producer.BBC_RADIO_4_EXTRA),
    BBC_RADIO_FOYLE(Producer.NORTHERN_IRELAND),
    BBC_RADIO_GLOUCESTERSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_GUERNSEY(Producer.ENGLISH_REGIONS),
    BBC_RADIO_HEREFORD_WORCESTER(Producer.ENGLISH_REGIONS),
    BBC_RADIO_HUMBERSIDE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_JERSEY(Producer.ENGLISH_REGIONS),
    BBC_RADIO_KENT(Producer.ENGLISH_REGIONS),
    BBC_RADIO_LANCASHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_LEEDS(Producer.ENGLISH_REGIONS),
    BBC_RADIO_LEICESTER(Producer.ENGLISH_REGIONS),
    BBC_RADIO_LINCOLNSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_MANCHESTER(Producer.ENGLISH_REGIONS),
    BBC_RADIO_MERSEYSIDE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_NAN_GAIDHEAL(Producer.SCOTLAND),
    BBC_RADIO_NEWCASTLE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_NORFOLK(Producer.ENGLISH_REGIONS),
    BBC_RADIO_NORTHAMPTON(Producer.ENGLISH_REGIONS),
    BBC_RADIO_NOTTINGHAM(Producer.ENGLISH_REGIONS),
    BBC_RADIO_ONE(Producer.BBC_RADIO_1),
    BBC_RADIO_ONE_VINTAGE(Producer.BBC_RADIO_1),
    BBC_RADIO_OXFORD(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SCOTLAND(Producer.SCOTLAND),
    BBC_RADIO_SCOTLAND_FM(Producer.SCOTLAND),
    BBC_RADIO_SCOTLAND_MUSIC_EXTRA(Producer.SCOTLAND),
    BBC_RADIO_SHEFFIELD(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SHROPSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SOLENT(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SOMERSET_SOUND(Producer.ENGLISH_REGIONS),
    BBC_RADIO_STOKE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SUFFOLK(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SURREY(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SUSSEX(Producer.ENGLISH_REGIONS),
    BBC_RADIO_SWINDON(Producer.ENGLISH_REGIONS),
    BBC_RADIO_THREE(Producer.BBC_RADIO_3),
    BBC_RADIO_TWO(Producer.BBC_RADIO_2),
    BBC_RADIO_TWO_COUNTRY(Producer.BBC_RADIO_2),
    BBC_RADIO_TWO_EUROVISION(Producer.BBC_RADIO_2),
    BBC_RADIO_TWO_FIFTIES(Producer.BBC_RADIO_2),
    BBC_RADIO_ULSTER(Producer.NORTHERN_IRELAND),
    BBC_RADIO_WALES(Producer.WALES),
    BBC_RADIO_WILTSHIRE(Producer.ENGLISH_REGIONS),
    BBC_RADIO_YORK(Producer.ENGLISH_REGIONS),
    BBC_SOUNDS_MIXES(Producer.SOUNDS),
    BBC_SOUNDS_PODCASTS(Producer.SOUNDS),
    BBC_SOUTHERN_COUNTIES_RADIO(Producer.ENGLISH_REGIONS),
    BBC_THREE_COUNTIES_RADIO(Producer.ENGLISH_REGIONS),
    /**
     * Shares the CBEEBIES producer with the CBEEBIES TV entry, so the producer alone does not say
     * whether a masterbrand is radio or TV.
     */
    CBEEBIES_RADIO(Producer.CBEEBIES),

    //BBC SPORT
    BBC_SPORT(Producer.SPORT);

    /**
     * Set once in the constructor and final, so each constant's producer cannot change at runtime;
     * getProducer returns it directly.
     */
    private final Producer producer;

    /**
     * Enum constructors are implicitly private and run once per constant as the class initialises,
     * so a constant's producer is whatever its declaration passes here. Inserting a constant
     * shifts the ordinal of every later one, which matters to any code relying on ordinal() or on
     * the order of values().
     */
    Masterbrand(Producer producer){

        this.producer = producer;
    }

    /**
     * Gets the Producer that owns this Masterbrand
     * @return the Producer that owns this Masterbrand
     */
    public Producer getProducer() {return producer;}
}
