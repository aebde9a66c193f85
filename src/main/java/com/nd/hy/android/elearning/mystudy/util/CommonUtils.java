package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.sdp.android.learning.card.model.LearningUnit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * My study's conversions: study units to the learning cards that show them and back, and the
 * resource types to the unit-type query of the study lists.
 */
public final class CommonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private CommonUtils() {
    }

    /**
     * Turns each study unit into a learning card; other items stay as they are. The card keeps the
     * unit as its extra (JSON), so a card can be turned back into its unit.
     *
     * @param withCover       the card shows the unit's cover
     * @param withDescription the card shows the unit's progress
     * @param withStatus      the card shows the unit's status
     * @param withCmd         a tap on the card opens the unit's page
     */
    public static List<Object> convertData(List<Object> units, boolean withCover, boolean withDescription,
                                           boolean withStatus, boolean withCmd) {
        List<Object> cards = new ArrayList<>();
        if (units == null) {
            return cards;
        }
        for (Object unit : units) {
            if (!(unit instanceof UserStudyUnitVo)) {
                cards.add(unit);
                continue;
            }
            UserStudyUnitVo vo = (UserStudyUnitVo) unit;
            LearningUnit.Builder builder = new LearningUnit.Builder()
                    .setUnitId(vo.getUnitId())
                    .setTitle(vo.getUnitName())
                    .setStatus(withStatus ? vo.getStatus() : -1);
            builder.setUnitType(vo.getUnitType());
            if (withCover) {
                builder.setCover(vo.getCoverUrl());
            }
            if (withDescription) {
                builder.setDescription(vo.getProgress() + "%");
            }
            if (withCmd && !TextUtils.isEmpty(vo.getCmp())) {
                builder.addCmd(vo.getCmp());
            }
            try {
                builder.addExtra(MAPPER.writeValueAsString(vo));
            } catch (JsonProcessingException e) {
                // the card can't be turned back: it is shown all the same
            }
            cards.add(builder.createLearningUnit());
        }
        return cards;
    }

    /** The study unit an item of a list stands for: the unit itself or the one its card keeps. */
    public static UserStudyUnitVo ObjectToUserStudyUnitVo(Object data) {
        if (data instanceof UserStudyUnitVo) {
            return (UserStudyUnitVo) data;
        }
        if (data instanceof LearningUnit && !((LearningUnit) data).getExtra().isEmpty()) {
            try {
                return MAPPER.readValue(((LearningUnit) data).getExtra().get(0), UserStudyUnitVo.class);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /** Whether the unit is required of the user. */
    public static boolean getRequired(UserStudyUnitVo unit) {
        return unit != null && unit.isRequired();
    }

    /**
     * The unit types of all resource types, as "unit_type:business_type" joined by commas; "" for
     * none.
     */
    public static String jointUnitBusinessType(List<ResourceTypeVo> resourceTypeVos) {
        StringBuilder joined = new StringBuilder();
        if (resourceTypeVos == null) {
            return "";
        }
        for (ResourceTypeVo resourceTypeVo : resourceTypeVos) {
            if (resourceTypeVo == null || resourceTypeVo.getUnitBusinessTypes() == null) {
                continue;
            }
            for (UnitBusinessTypesItem item : resourceTypeVo.getUnitBusinessTypes()) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(item.getUnitType()).append(':')
                        .append(item.getBusinessType() == null ? "" : item.getBusinessType());
            }
        }
        return joined.toString();
    }
}
