/*
 * The body that ClientApi.applyCertificate posts, written to JSON under the snake_case names from
 * @JsonProperty. A caller fills it through setters: the user and certificate, the identity fields,
 * and the receiver's name, phone and address. With the plain ObjectMapper from
 * CertificateServiceManager, every field is written. An unset string goes out as JSON null, and an
 * unset userId goes out as 0.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An application for a certificate as the certificate gateway takes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsercertificatepostVo implements Serializable {
    /**
     * A long here, while ClientApi's user paths take the id as a String.
     * StringUtil.parseStringToLong turns such text into a long, and gives its default for text
     * like "abc" instead of throwing.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("certificate_id")
    private String certificateId;
    @JsonProperty("certificate_name")
    private String certificateName;
    /**
     * Sent as real_name, where UserInfoVo holds the same value under name.
     */
    @JsonProperty("real_name")
    private String realName;
    @JsonProperty("id_card")
    private String idCard;
    @JsonProperty("id_card_area")
    private String idCardArea;
    @JsonProperty("photo_id")
    private String photoId;
    @JsonProperty("receiver_name")
    private String receiverName;
    @JsonProperty("receiver_phone")
    private String receiverPhone;
    @JsonProperty("receiver_phone_area")
    private String receiverPhoneArea;
    /**
     * The address is sent twice: as this one string and as the parts below. This class builds
     * neither from the other, so each is sent exactly as set.
     */
    @JsonProperty("receiver_address")
    private String receiverAddress;
    @JsonProperty("receiver_address_detail")
    private ReceiverAddressDetailVo receiverAddressDetailVo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardArea() {
        return idCardArea;
    }

    public void setIdCardArea(String idCardArea) {
        this.idCardArea = idCardArea;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverPhoneArea() {
        return receiverPhoneArea;
    }

    public void setReceiverPhoneArea(String receiverPhoneArea) {
        this.receiverPhoneArea = receiverPhoneArea;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public ReceiverAddressDetailVo getReceiverAddressDetailVo() {
        return receiverAddressDetailVo;
    }

    public void setReceiverAddressDetailVo(ReceiverAddressDetailVo receiverAddressDetailVo) {
        this.receiverAddressDetailVo = receiverAddressDetailVo;
    }
}
