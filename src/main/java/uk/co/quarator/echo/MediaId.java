/*
 * Wraps one media id value together with its type. setValue records that a value was supplied and
 * whether it was non-empty, and stores the cleaned form of the value. requiresValidation is fixed
 * at construction and is only read back by callers.
 */
package uk.co.quarator.echo;

import uk.co.quarator.echo.enumerations.MediaIdType;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.cleansing.LabelCleanser;

public class MediaId {
    
    private MediaIdType idType;
    private String value;
    private boolean isSet = false;
    private boolean requiresValidation = false;
    private boolean isValid = false;
    private LabelCleanser labelCleanser = new LabelCleanser();
    
    public MediaId(MediaIdType idType, boolean requiresValidation) {
        setIdType(idType);
        this.requiresValidation = requiresValidation;
    }

    public void setValue(String value){
        // isSet becomes true even for null or empty input.
        isSet = true;
        // Validity reflects the raw input, not the cleaned output, and the error is reported
        // rather than thrown.
        if(value == null || value.isEmpty()){
            isValid = false;
            StringBuilder warning = new StringBuilder();
            warning.append("Value has been set to null for ");
            warning.append(idType);
            warning.append(", this value is invalid and may be reported that way in live");
            EchoDebug.reportError(new RuntimeException(warning.toString()), false);
        } else {
            isValid = true;
        }
        this.value = labelCleanser.cleanMediaId(value);
    }

    public MediaIdType getIdType(){
        return idType;
    }

    public void setIdType(MediaIdType idType){
        this.idType = idType;
    }
    
    public String getValue(){
        return this.value;
    }

    public boolean isValueSet(){
        return this.isSet;
    }
    
    public boolean isValueValid() {
        return this.isValid;
    }

    public boolean getRequiresValidation(){
        return requiresValidation;
    }

}
