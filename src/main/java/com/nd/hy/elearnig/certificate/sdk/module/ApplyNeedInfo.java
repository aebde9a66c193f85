/*
 * Carries the apply form's values to the submitting dialog as one Serializable object. Each field
 * is a plain get and set pair with no checks, and each stays null until it is set. Serializing the
 * object needs the CertificateDetailVo and ReceiverAddressDetailVo it holds to be Serializable
 * too, unless they are null.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import java.io.Serializable;

/**
 * What the apply form hands to the submitting dialog: the certificate, the applicant, the photo
 * (a picked image's URI, or the id of the one stored before) and the receiver.
 */
public class ApplyNeedInfo implements Serializable {
    private CertificateDetailVo certificateDetailVo;
    private String realName;
    private String personId;
    private String idCardArea;
    /**
     * The photo is kept three ways, as a value, an id and a URL, each set on its own; nothing here
     * keeps them in step.
     */
    private String photoValue;
    private String photoId;
    private String photoUrl;
    /**
     * Receiver fields as entered; the phone area is kept apart from the number.
     */
    private String receiverName;
    private String phoneNum;
    private String receiverPhoneArea;
    private String address;
    /**
     * The structured receiver address sits beside the free-text address field, with no link
     * between the two.
     */
    private ReceiverAddressDetailVo receiverAddressDetailVo;

    public CertificateDetailVo getCertificateDetailVo() {
        return certificateDetailVo;
    }

    /**
     * The setter stores the reference it is given, so later changes to the passed detail object
     * show through here.
     */
    public void setCertificateDetailVo(CertificateDetailVo certificateDetailVo) {
        this.certificateDetailVo = certificateDetailVo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getIdCardArea() {
        return idCardArea;
    }

    public void setIdCardArea(String idCardArea) {
        this.idCardArea = idCardArea;
    }

    public String getPhotoValue() {
        return photoValue;
    }

    public void setPhotoValue(String photoValue) {
        this.photoValue = photoValue;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getReceiverPhoneArea() {
        return receiverPhoneArea;
    }

    public void setReceiverPhoneArea(String receiverPhoneArea) {
        this.receiverPhoneArea = receiverPhoneArea;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ReceiverAddressDetailVo getReceiverAddressDetailVo() {
        return receiverAddressDetailVo;
    }

    public void setReceiverAddressDetailVo(ReceiverAddressDetailVo receiverAddressDetailVo) {
        this.receiverAddressDetailVo = receiverAddressDetailVo;
    }
}
