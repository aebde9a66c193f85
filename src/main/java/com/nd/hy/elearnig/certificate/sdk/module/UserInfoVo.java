/*
 * Holds what ClientApi.getUserInfo returns through GetUcUsersInfo, so a form can be prefilled and
 * then edited through the setters. Each field is null when its key is absent. Its fields match
 * UsercertificatepostVo's personal and receiver fields, with two differences. The person's name is
 * read here from name but sent there as real_name. photo_url exists only here, while the
 * application adds the user, the certificate and a flat receiver_address.
 */
package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the user filled in before for certificates: real name, ID card and its area ("1" China,
 * "2" overseas), the one-inch photo, and the receiver of paper copies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoVo implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("id_card")
    private String idCard;
    /**
     * A string code, not an int, as the class comment lists it.
     */
    @JsonProperty("id_card_area")
    private String idCardArea;
    /**
     * The photo's id, which UsercertificatepostVo also has under photo_id.
     */
    @JsonProperty("photo_id")
    private String photoId;
    /**
     * Has no counterpart in UsercertificatepostVo, so it is never part of an application.
     */
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("receiver_name")
    private String receiverName;
    @JsonProperty("receiver_phone")
    private String receiverPhone;
    /**
     * A separate code from receiverPhone itself, kept as text.
     */
    @JsonProperty("receiver_phone_area")
    private String receiverPhoneArea;
    @JsonProperty("receiver_address_detail")
    private ReceiverAddressDetailVo receiverAddressDetailVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public ReceiverAddressDetailVo getReceiverAddressDetailVo() {
        return receiverAddressDetailVo;
    }

    public void setReceiverAddressDetailVo(ReceiverAddressDetailVo receiverAddressDetailVo) {
        this.receiverAddressDetailVo = receiverAddressDetailVo;
    }
}
