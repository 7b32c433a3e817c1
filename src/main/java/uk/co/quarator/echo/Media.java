/*
 * Holds the descriptive and playback-state data for one piece of media: its AV type, consumption
 * mode, ids, length, producer and player details. String setters normalise their input: mediaset,
 * supplier and transfer format are trimmed and blanks are ignored, and producer and masterbrand
 * are upper-cased with the text "null" treated as null. Ids are kept in MediaId wrappers, and
 * brand, series and non-PIPS ids pass through LabelCleanser first. getProducerId turns the
 * producer or masterbrand into a numeric id, using remote config when it is present and the enums
 * otherwise; whichever producer setter was called last picks the path.
 */
package uk.co.quarator.echo;

import java.util.Locale;

import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.enumerations.Masterbrand;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaClipType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.enumerations.MediaIdType;
import uk.co.quarator.echo.enumerations.MediaInitiationType;
import uk.co.quarator.echo.enumerations.MediaRetrievalType;
import uk.co.quarator.echo.enumerations.Producer;
import uk.co.quarator.echo.remote.RemoteConfigManager;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;

/**
 * A class to represent data around a piece of media.
 */
public class Media {

    /**
     * Length is in milliseconds (getLengthInSeconds divides by 1000), and 0 stands for an unknown
     * length; OnDemandBroker only checks for the end of the media when the length is above 0.
     */
    protected static final long DEFAULT_MEDIA_LENGTH = 0;
    private MediaAvType avType;
    private MediaConsumptionMode consumptionMode;
    /**
     * The id wrappers are created once and updated in place by the setters, so callers holding a
     * MediaId object see later changes. All of them except nonPipsContentId are flagged as
     * requiring validation.
     */
    private MediaId versionId = new MediaId(MediaIdType.VERSION, true);
    private MediaId episodeId = new MediaId(MediaIdType.EPISODE, true);
    private MediaId clipId = new MediaId(MediaIdType.CLIP, true);
    private MediaId serviceId = new MediaId(MediaIdType.SERVICE, true);
    private MediaId vpId = new MediaId(MediaIdType.VPID, true);
    private MediaId nonPipsContentId = new MediaId(MediaIdType.NON_PIPS_CONTENT_ID, false);
    private MediaId brandId = new MediaId(MediaIdType.BRAND, true);
    private MediaId seriesId = new MediaId(MediaIdType.SERIES, true);
    private long length;
    private String mediaset = null;
    private String supplier = null;
    private String producer = null;
    private String masterbrand = null;
    private String transferFormat = null;
    private boolean isBuffering = false;
    /**
     * This is the only boxed flag, so setIsPlaying(null) is stored and returned as null. The other
     * flag setters take a Boolean and unbox it into a primitive field, so passing null to them
     * throws a NullPointerException.
     */
    private Boolean isPlaying = false;
    private boolean isEmbedded = false;
    private boolean playbackStarted = false;
    private boolean enrichedWithEssData = false;
    private String name = "";
    private String language = "";
    private MediaClipType type = MediaClipType.UNDEFINED;
    private String playlist = "";
    private String castingDeviceReferrer = "";
    private String wsPartnerId = "";
    private MediaInitiationType initiationType = MediaInitiationType.UNDEFINED;
    private boolean adsEnabled = false;
    private String appName = "";
    private String appType = "";
    private String mediaPlayerName = "";
    private String mediaPlayerVersion = "";
    private String transportMode = "";

    private LabelCleanser labelCleanser = new LabelCleanser();
    /**
     * Chooses the branch in getProducerId: true after setProducerByMasterbrand, and false after
     * either setProducer overload.
     */
    private boolean useMasterbrandProducer = false;

    /**
     * Media -- the constructor for the Media object.
     */
    public Media(MediaAvType avType, MediaConsumptionMode consumptionMode) {
        // The constructor goes through the setters so that a null type or mode is reported the
        // same way as a later set call would be.
        setAvType(avType);
        setConsumptionMode(consumptionMode);
        this.length = DEFAULT_MEDIA_LENGTH;
    }
    
    public boolean isValidAvType() {
        return avType != null;
    }
    
    public boolean isValidConsumptionMode() {
        return consumptionMode != null;
    }
    
    /**
     * Takes a boxed Long, so null is rejected along with 0 and negative values before any unboxing
     * happens.
     */
    private boolean isValidLength(Long length) {
        return length != null && length > 0;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAvType(MediaAvType avType) {
        // The field is assigned before the check, so a null is stored as well as reported through
        // EchoDebug rather than thrown by this method.
        this.avType = avType;
        if (avType == null) {
            RuntimeException error = new RuntimeException("MediaAv Type must be a valid MediaAvType you are attempting to set " + avType);
            EchoDebug.reportError(error, true);
        }
    }

    public void setConsumptionMode(MediaConsumptionMode consumptionMode) {
        this.consumptionMode = consumptionMode;
        if (consumptionMode == null) {
            RuntimeException error = new RuntimeException("Consumption mode must be a valid MediaConsumptionMode type you are attempting to set " + consumptionMode);
            EchoDebug.reportError(error, true);
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLength(Long length) {
        // Only positive lengths are applied; null, 0 or -5 leave the previous value in place,
        // which is 0 on a new object.
        if (isValidLength(length)) {
            this.length = length;
        }
    }

    public Media getClone() {
        // The clone gets a fresh LabelCleanser, and isBuffering, isPlaying, isEmbedded and
        // playbackStarted are not copied, so the clone starts with those flags at their defaults.
        Media clone = new Media(this.avType, this.consumptionMode);
        // The MediaId objects are shared rather than copied, so calling an id setter on the clone
        // also changes the id seen by the original.
        clone.brandId = this.brandId;
        clone.seriesId = this.seriesId;
        clone.versionId = this.versionId;
        clone.serviceId = this.serviceId;
        clone.episodeId = this.episodeId;
        clone.clipId = this.clipId;
        clone.vpId = this.vpId;
        clone.name = this.name;
        clone.language = this.language;
        clone.type = this.type;
        clone.playlist = this.playlist;
        clone.initiationType = this.initiationType;
        clone.adsEnabled = this.adsEnabled;
        clone.mediaPlayerVersion = this.mediaPlayerVersion;
        clone.mediaPlayerName = this.mediaPlayerName;
        clone.transportMode = this.transportMode;
        clone.nonPipsContentId = this.nonPipsContentId;
        clone.length = this.length;
        clone.mediaset = this.mediaset;
        clone.supplier = this.supplier;
        clone.producer = this.producer;
        clone.masterbrand = this.masterbrand;
        clone.transferFormat = this.transferFormat;
        clone.enrichedWithEssData = this.enrichedWithEssData;
        clone.castingDeviceReferrer = this.castingDeviceReferrer;
        clone.wsPartnerId = this.wsPartnerId;
        clone.appName = this.appName;
        clone.appType = this.appType;
        clone.useMasterbrandProducer = this.useMasterbrandProducer;
        return clone;
    }

    /**
     * getRetrievalType -- derive a MediaRetrievalType from the consumptionMode.
     *
     * @return MediaRetrievalType
     */
    public MediaRetrievalType getRetrievalType() {
        
        // With no consumption mode, there is no retrieval type to derive.
        if (!isValidConsumptionMode()) {
            return null;
        }
        
        if (isDownload()) {
            return MediaRetrievalType.DOWNLOAD;
        }
        // Every mode other than DOWNLOAD, including LIVE and ON_DEMAND, counts as a stream.
        return MediaRetrievalType.STREAM;
    }

    public void setMediaset(String mediaset) {
        // Null or whitespace-only input is ignored and the old value is kept; for example, "  abc
        // " is stored as "abc".
        if (mediaset != null && mediaset.trim().length() !=0) {
            this.mediaset = mediaset.trim();
        }
    }

    public void setSupplier(String supplier) {
        if (supplier != null && supplier.trim().length() !=0) {
            this.supplier = supplier.trim();
        }
    }

    public void setProducer(Producer producer) {
        // Switches getProducerId to the producer path, even when the value passed is null.
        this.useMasterbrandProducer = false;
        if (producer != null) {
            // The enum's toString() is upper-cased with Locale.ROOT so the result does not depend
            // on the device's default locale.
            this.producer = producer.toString().toUpperCase(Locale.ROOT);
        } else {
            this.producer = null;
        }
    }

    public void setProducer(String producer) {
        this.useMasterbrandProducer = false;
        // Null, the empty string and any casing of the text "null" all clear the producer; for
        // example, "bbc_one" is stored as "BBC_ONE".
        if (producer != null && !producer.isEmpty() && !producer.toLowerCase(Locale.ROOT).equals("null")) {
            this.producer = producer.toUpperCase(Locale.ROOT);
        } else {
            this.producer = null;
        }
    }

    public void setProducerByMasterbrand(String masterbrand) {
        // Only the masterbrand field and the flag change here; any producer already set is kept
        // but no longer used by getProducerId.
        this.useMasterbrandProducer = true;
        if (masterbrand != null && !masterbrand.isEmpty() && !masterbrand.toLowerCase(Locale.ROOT).equals("null")) {
            this.masterbrand = masterbrand.toUpperCase(Locale.ROOT);
        } else {
            this.masterbrand = null;
        }
    }

    public void setTransferFormat(String transferFormat) {
        if (transferFormat != null && transferFormat.trim().length() != 0) {
            this.transferFormat = transferFormat.trim();
        }
    }

    public void setIsBuffering(Boolean value) {
        this.isBuffering = value;
    }

    public void setIsPlaying(Boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setPlaybackStarted(Boolean playbackStarted) {
        this.playbackStarted = playbackStarted;
    }

    public void setIsEmbedded(Boolean isEmbedded) {
        this.isEmbedded = isEmbedded;
    }

    public void setVersionId(String versionId) {
        this.versionId.setValue(versionId);
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId.setValue(episodeId);
    }

    public void setClipId(String clipId) {
        this.clipId.setValue(clipId);
    }

    public void setServiceId(String serviceId) {
        this.serviceId.setValue(serviceId);
    }

    public void setVpId(String vpId) {
        this.vpId.setValue(vpId);
    }

    public void setNonPipsContentId(String nonPipsContentId) {
        // The value is cleaned under its label key first, and MediaId.setValue then applies
        // cleanMediaId as well.
        String cleanedId = labelCleanser.cleanLabelValue("non_pips_content_id",nonPipsContentId);
        this.nonPipsContentId.setValue(cleanedId);
    }

    public void setBrandId(String brandId) {
        String brandId1 = labelCleanser.cleanLabelValue("brand",brandId);
        this.brandId.setValue(brandId1);
    }

    public void setSeriesId(String seriesId) {
        String seriesId1 = labelCleanser.cleanLabelValue("series",seriesId);
        this.seriesId.setValue(seriesId1);
    }

    public void setType(MediaClipType typeOfClip) {
        this.type = typeOfClip;
    }

    public void setName(String nameOfClip) {
        this.name = nameOfClip;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public void setMediaPlayerName(String mediaPlayerName) {
        this.mediaPlayerName = mediaPlayerName;
    }

    public void setMediaPlayerVersion(String mediaPlayerVersion) {
        this.mediaPlayerVersion = mediaPlayerVersion;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setInitiationType(MediaInitiationType initiationType) {
        this.initiationType = initiationType;
    }

    public void setCastingDeviceReferrer(String castingDeviceReferrer) {
        this.castingDeviceReferrer = castingDeviceReferrer;
    }

    public void setWsPartnerId(String wsPartnerId) {
        this.wsPartnerId = wsPartnerId;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppType() {
        return this.appType;
    }

    public String getVersionId() {
        return this.versionId.getValue();
    }

    public String getEpisodeId() {
        return this.episodeId.getValue();
    }

    public String getClipId() {
        return clipId.getValue();
    }

    public String getServiceId() {
        return this.serviceId.getValue();
    }

    public String getProducer() {
        return this.producer;
    }

    public String getMasterbrand() {
        return this.masterbrand;
    }

    public int getProducerId() {
        // Stays 0 when the lookup fails, so 0 is the result on any error.
        int producerId = 0;

        try {
            final RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();

            if (this.useMasterbrandProducer) {
                if(remoteConfigManager.hasMasterbrandConfig()) {
                    // The masterbrand is first mapped to a producer key through remote config, and
                    // that key is then looked up as a producer.
                    final String key = remoteConfigManager.getProducerByMasterbrand(this.masterbrand);
                    producerId = remoteConfigManager.getProducer(key).intValue();
                } else {
                    // Enum lookup by name: an unknown or null masterbrand throws inside valueOf,
                    // which is caught below and leaves the result at 0.
                    producerId = Masterbrand.valueOf(this.masterbrand).getProducer().getId();
                }
            } else {
                if(remoteConfigManager.hasProducerConfig()) {
                    // If no producer has been set, toUpperCase on null throws a
                    // NullPointerException, which is logged and turns into a result of 0.
                    producerId = remoteConfigManager.getProducer(this.producer.toUpperCase(Locale.ROOT)).intValue();
                } else {
                    producerId = Producer.valueOf(this.producer.toUpperCase(Locale.ROOT)).getId();
                }
            }
        } catch (Exception e){
            EchoDebug.log(EchoDebugLevel.ERROR,e.getMessage(), e);
        } catch (Throwable e) {
            // just in case we missed an exception.
        }


        return producerId;
    }

    public String getVpId() {
        return vpId.getValue();
    }

    public String getNonPipsContentId() {
        return nonPipsContentId.getValue();
    }

    public Boolean getIsBuffering() {
        return this.isBuffering;
    }

    public Boolean getIsPlaying() {
        return isPlaying;
    }

    public Boolean getPlaybackStarted() {
        return playbackStarted;
    }

    public Boolean getIsEmbedded() {
        return isEmbedded;
    }

    /**
     * The object getters return the live wrappers, so callers can read isValueSet, isValueValid
     * and getRequiresValidation alongside the value.
     */
    public MediaId getVersionIdObject() {
        return this.versionId;
    }

    public MediaId getServiceIdObject() {
        return this.serviceId;
    }

    public MediaId getClipIdObject() {
        return this.clipId;
    }

    public MediaId getEpisodeIdObject() {
        return this.episodeId;
    }

    public MediaId getVpIdObject() {
        return this.vpId;
    }

    public MediaId getNonPipsContentIdObject() {
        return this.nonPipsContentId;
    }

    public MediaId getBrandIdObject() {
        return this.brandId;
    }

    public MediaId getSeriesIdObject() {
        return this.seriesId;
    }

    public String getBrandId() {
        return this.brandId.getValue();
    }

    public String getSeriesId() {
        return this.seriesId.getValue();
    }

    public MediaAvType getAvType() {
        return this.avType;
    }

    public MediaConsumptionMode getConsumptionMode() {
        return consumptionMode;
    }

    public long getLength() {
        return this.length;
    }

    public int getLengthInSeconds(){
        // Integer division truncates: 90500 ms gives 90.
        Long timeInSeconds = getLength() / 1000;
        // Clamped before the int cast so that very long lengths do not wrap around to a negative
        // number.
        return Integer.valueOf((int)Math.min(Integer.MAX_VALUE, timeInSeconds));
    }
    
    public String getMediaset() {
        return this.mediaset;
    }

    public String getSupplier() {
        return this.supplier;
    }

    public String getTransferFormat() {
        return this.transferFormat;
    }

    public String getName() {
        return this.name;
    }

    public String getLanguage() {
        return this.language;
    }

    public MediaClipType getType() {
        return this.type;
    }

    public String getPlaylist() {
        return this.playlist;
    }

    public String getCastingDeviceReferrer() {
        return castingDeviceReferrer;
    }

    public String getWsPartnerId() {
        return wsPartnerId;
    }

    public String getMediaPlayerName() {
        return this.mediaPlayerName;
    }

    public String getMediaPlayerVersion() {
        return this.mediaPlayerVersion;
    }

    public String getTransportMode() {
        return this.transportMode;
    }

    public MediaInitiationType getInitiationType() {
        return this.initiationType;
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }
    
    public boolean isOnDemand() {
        // These checks compare with ==, so they are all false when the consumption mode is null.
        return this.consumptionMode == MediaConsumptionMode.ON_DEMAND;
    }
    
    public boolean isDownload() {
        return this.consumptionMode == MediaConsumptionMode.DOWNLOAD;
    }
    
    public boolean isLive() {
        return this.consumptionMode == MediaConsumptionMode.LIVE;
    }

    public boolean isEnrichedWithEssData() {
        return this.enrichedWithEssData;
    }

    public void setEnrichedWithEssData(boolean enriched) {
        this.enrichedWithEssData = enriched;
    }
}
