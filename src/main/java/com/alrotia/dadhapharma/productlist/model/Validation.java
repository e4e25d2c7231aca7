/*
 * Holds one field's validation settings as three strings (a field name, a mandatory flag and an
 * image-upload check flag), all null until set; nothing here parses or checks the flag values.
 */
package com.alrotia.dadhapharma.productlist.model;

public class Validation {
    String mFieldName ;
    String mMandatoryFlag;
    String mImageUploadCheckFlag;

    public String getmFieldName() {
        return mFieldName;
    }

    public void setmFieldName(String mFieldName) {
        this.mFieldName = mFieldName;
    }

    public String getmMandatoryFlag() {
        return mMandatoryFlag;
    }

    public void setmMandatoryFlag(String mMandatoryFlag) {
        this.mMandatoryFlag = mMandatoryFlag;
    }

    public String getmImageUploadCheckFlag() {
        return mImageUploadCheckFlag;
    }

    public void setmImageUploadCheckFlag(String mImageUploadCheckFlag) {
        this.mImageUploadCheckFlag = mImageUploadCheckFlag;
    }
}
