/*
 * Builds, on every call to createList, a fixed configuration tree: a list of 91 maps, one per
 * component, each holding a "component" map with "namespace" and "name" strings and a "properties"
 * map of string settings, mostly service addresses. createList runs one block per entry and hands
 * a fresh map to a fill method. That method creates the two inner maps and passes them to its
 * _component and _properties helpers. Every level uses a local Stack whose top is the container
 * being filled: each new child is pushed, attached to its parent, filled and popped before the
 * next sibling. LinkedHashMap keeps keys in put order and the list keeps add order, so the output
 * order is fixed, and no state is shared between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Declares no fields; every createList call builds its tree in local variables, so two calls
 * return separate lists whose maps are not connected to each other.
 */
public class G_app_service implements IJsonListCreator {
    /**
     * Does no setup and allocates no configuration; all data is produced later, inside createList.
     */
    public G_app_service() {
        // Never runs; only keeps a class reference to Hack
        if (Boolean.FALSE) {
            // Boolean.FALSE unboxes to false, so the println is skipped at run time, while the
            // class literal still has to resolve at compile time.
            System.out.println(Hack.class);
        }
    }

    /**
     * Implements the interface method by returning a new list of 91 component maps in a fixed
     * order; nothing is cached, so a caller may change the result without affecting later calls.
     */
    @Override
    public ArrayList<Object> createList() {
        // The stack's bottom element is the result list for the whole method; each block below
        // pushes one map above it and pops it again, so the stack holds one element between
        // blocks.
        Stack<Object> objectStack = new Stack<>();
        // Initial capacity 91 equals the number of blocks below, so the list is sized for every
        // entry up front; capacity is a starting size and does not cap the list.
        ArrayList<Object> root = new ArrayList<Object>(91);
        // From here on, peek() at the start of every block returns this list, which is why the
        // (ArrayList<Object>) casts below succeed.
        objectStack.push(root);
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            // The map is pushed before it is added, so both the add and the fill call reach it
            // through peek(); capacity 2 fits its two keys, component and properties.
            objectStack.push(new LinkedHashMap<String, Object>(2));
            // Adding before filling works because the list holds a reference: whatever the fill
            // call writes into the map shows up in the list. This entry becomes index 0.
            root.add(objectStack.peek());
            {
                // The fill method receives the same map object that was just appended, so index 0
                // is complete when the call returns.
                fillUcComponent((Map<String, Object>) objectStack.peek());
            }
            // Popping makes the list the top again; without it the next block's peek() would
            // return this map and the cast to ArrayList would throw ClassCastException.
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 1; the same push, add, fill, pop sequence repeats for every entry, so list
                // positions follow the order of these blocks.
                fillMainComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 2.
                fillCscom((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 3.
                fillCloudAtlas((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 4; its properties repeat a service name that index 0 also carries.
                fillOrgs((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillJsBuildTool((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillUiEmotionPanel((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillRbacCmp((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillSensitiveWordFilter((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillUserinfoViewSingleApp((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillMixGatewayBiz((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillGroupSharePlugin((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 12 holds the second-largest properties map, 31 keys.
                fillIm((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 13; nine of its ten properties repeat index 12's keys and values in a
                // separate map.
                fillImCoreSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillAggregationSearch((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 15 and index 16 use many of the same property keys with different values,
                // so which entry a reader consults decides the host it gets.
                fillElearning((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 16 holds the largest properties map, 68 keys.
                fillElearningConfigs((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElRouter((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillExamCenter((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCoursewareExerciseMaster((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleMyStudy((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleSearch((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleQa((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCollection((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleNote((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearningCourse((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillVideo((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleCompulsoryLearning((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearningBusinessCourse((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearnEnroll((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillTrain((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEExam((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 32; its properties match index 80 key for key.
                fillPayment((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 33.
                fillWallet((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleShare((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleChannel((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEExerciseCourse((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleResourcesActivity((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleCertificate((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCustomForm((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearningBarrier((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillLectureManagement2((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleRank((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElePayComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearningExamPlayer((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillReader((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillSocialShare((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCoursewareExerciseWeaver((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 48; index 49 carries the same single property.
                fillMyPageSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillOrgServerAdapter((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCmtirtSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillWeibo((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillTranslation((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillRewardCenter((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillForum((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillNdVote((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillModelApp((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillBackpackSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillFlower((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillLottery((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillAddressManage((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillBackpack((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillAppSetting((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillTodolist((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillCloudAlbum((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillRemindComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillPblComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillBlessMessagePlugin((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillAppMarketBiz((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElearningAppraisePro((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillUserLibrary((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillQrCode((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillH5SocialBiz((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 73 holds 17 properties.
                fillImH5((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillNdPush((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillReportSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillConfigure((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 77 gets an empty properties map, but the properties key is still present.
                fillNetworkMonitorServerComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillElRescard((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEleFullscreenVideo((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 80.
                fillPointPay((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillEduStudyContent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 82 repeats two chat-room keys from index 12.
                fillImChatRoom((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillApplePayComponent((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillFriend((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillTagSdk((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillH5Notice((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillVoting((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                fillRnNews((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 89; its properties include every key and value of index 90.
                fillVideoLive((Map<String, Object>) objectStack.peek());
            }
            objectStack.pop();
            // 添加一个Map
            root = (ArrayList<Object>) objectStack.peek();
            objectStack.push(new LinkedHashMap<String, Object>(2));
            root.add(objectStack.peek());
            {
                // Index 90, the last entry, which brings the list to 91 elements.
                fillVideoLivePush((Map<String, Object>) objectStack.peek());
            }
            // After this last pop only the list remains on the stack.
            objectStack.pop();

        // root was reassigned to the stack's bottom in every block, so it is still the list
        // created at the top; if any fill method throws, the exception propagates and no partial
        // list is returned.
        return root;
    }

	/**
	 * Builds the entry at index 0 by attaching a component map and then a properties map; the
	 * order of these two puts fixes their key order in the LinkedHashMap the caller passed in.
	 */
	private void fillUcComponent(Map<String, Object> map) {
		// The local stack starts with the caller's map at the bottom, and each child is pushed,
		// put under its key, filled and popped, so peek() returns the caller's map again before
		// the next child.
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two identity keys the _component helper puts.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			// put stores the reference, so filling the child afterwards still changes what the
			// parent holds.
			map.put("component", objectStack.peek());
			{
				fillUcComponent_component((Map<String, Object>) objectStack.peek());
			}
			// Pop before the next child; otherwise the following peek() would hand back the
			// component map as the parent and properties would end up nested inside it.
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 18 equals the 18 puts in fillUcComponent_properties.
			objectStack.push(new LinkedHashMap<String, Object>(18));
			map.put("properties", objectStack.peek());
			{
				// The helper fills the child map in place and returns nothing; the parent already
				// holds the reference.
				fillUcComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Writes the identity pair, namespace first and name second; index 84 uses the same namespace
	 * value, so only the pair of both strings tells the two entries apart.
	 */
	private void fillUcComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp");
			map.put("name", "uc_component");

	}
	/**
	 * Puts 18 settings: two plain service names and 16 addresses. Values are stored exactly as
	 * written, some with a trailing slash and some without, so code joining paths onto them gets
	 * these strings unchanged.
	 */
	private void fillUcComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("CSAvatarInstance", "cscommon");
			// This service name is the same string that fillOrgs_properties puts under
			// cs_service_name at index 4.
			map.put("CSFileInstance", "prod_content_uc_gateway");
			map.put("CSSessionUrl", "https://cscommon.corp.example/v0.1/");
			map.put("CaptchaBaseUrl", "https://captcha.corp.example/v0.1/");
			map.put("ContentBaseUrl", "https://cs.corp.example/v0.1/");
			map.put("ContentDownBaseUrl", "https://cdncs.corp.example/v0.1/");
			map.put("OXUCBaseUrl", "https://smuc.corp.example/v0.93/");
			map.put("ProtocolUpdateUrl", "https://uc.corp.example");
			// UCBaseUrl and OXUCBaseUrl end in the same version segment but point at different
			// hosts.
			map.put("UCBaseUrl", "https://aqapi.corp.example/v0.93/");
			map.put("UCConfigBaseUrl", "https://uc-config.corp.example/v1.0/");
			map.put("UCH5BaseUrl", "https://uc-h5.apps.example/");
			map.put("UCNewVersionBaseUrl", "https://uc-gateway.corp.example/v1.1/");
			map.put("UCSecurityBaseUrl", "https://uc-aq-product.k8s.corp.example");
			// The device and record addresses differ only in the type query value; the query
			// strings are stored literally, not assembled.
			map.put("UCSecurityDeviceUrl", "https://uc-security-login-h5-web.apps.example/?type=dev&_maf_menu_ids=none");
			map.put("UCSecurityRecordUrl", "https://uc-security-login-h5-web.apps.example/?type=log&_maf_menu_ids=none");
			map.put("UCThirdAuth", "https://auth-third.corp.example/v0.93/");
			map.put("UCVORGBaseUrl", "https://ucvorg.corp.example/v0.1/");
			map.put("UCWechatTransfer", "https://auth-third.corp.example/");

	}
	/**
	 * Builds the entry at index 1 with the same two-child shape as index 0.
	 */
	private void fillMainComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillMainComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three host settings that follow.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillMainComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears in no other entry.
	 */
	private void fillMainComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.smartcan.appfactory");
			map.put("name", "main_component");

	}
	/**
	 * Stores three host roots without version paths; the exception collection host is the only one
	 * of the three using plain http.
	 */
	private void fillMainComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("domain_maintenance_host", "https://portal-app-config.apps.example");
			map.put("exception_collection_host", "http://rlogger.oth.web.apps.example");
			map.put("report_service_host", "https://qc-report.apps.example");

	}
	/**
	 * Builds the entry at index 2.
	 */
	private void fillCscom(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCscom_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts in fillCscom_properties.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillCscom_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used only here.
	 */
	private void fillCscom_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.library");
			map.put("name", "cscom");

	}
	/**
	 * ContentBaseUrl and ContentDownBaseUrl repeat the values index 0 stores under the same keys,
	 * and ContentGlobalUrl repeats ContentBaseUrl. Each entry owns its own map, so editing one
	 * copy leaves the others unchanged.
	 */
	private void fillCscom_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ContentBaseUrl", "https://cs.corp.example/v0.1/");
			map.put("ContentDownBaseUrl", "https://cdncs.corp.example/v0.1/");
			map.put("ContentGlobalUrl", "https://cs.corp.example/v0.1/");
			// One string holding four host names separated by commas with no spaces; a reader must
			// split it, for example on ',' to get four hosts.
			map.put("ContentImageHost", "cs.corp.example,cl-cs.corp.example,fz-cs.corp.example,cdncs.corp.example");

	}
	/**
	 * Builds the entry at index 3.
	 */
	private void fillCloudAtlas(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCloudAtlas_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 5 matches the five puts.
			objectStack.push(new LinkedHashMap<String, Object>(5));
			map.put("properties", objectStack.peek());
			{
				fillCloudAtlas_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The stored name string differs in form from the method name; the map holds only the string.
	 */
	private void fillCloudAtlas_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component.cloudatlas");
			map.put("name", "cloud-atlas-component-bussiness");

	}
	/**
	 * The config host and the v-track host hold the same address, while the upload service name is
	 * a plain name, not an address.
	 */
	private void fillCloudAtlas_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cloud_atlas_config_host", "https://cloud-atlas-server.apps.example/");
			// This and the next value use plain http, unlike the https hosts around them.
			map.put("cloud_atlas_cs_host", "http://cs.corp.example/");
			map.put("cloud_atlas_host", "http://cloud-atlas-collection.oth.web.apps.example/");
			map.put("cloud_atlas_upload_service_name", "pro_content_visual_tracking");
			map.put("cloud_atlas_v_track_host", "https://cloud-atlas-server.apps.example/");

	}
	/**
	 * Builds the entry at index 4.
	 */
	private void fillOrgs(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillOrgs_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillOrgs_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used only by this entry.
	 */
	private void fillOrgs_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social3");
			map.put("name", "orgs");

	}
	/**
	 * cs_service_name repeats the CSFileInstance value from index 0, and org_host is the
	 * UCNewVersionBaseUrl address from index 0 without its trailing slash.
	 */
	private void fillOrgs_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_service_name", "prod_content_uc_gateway");
			map.put("org_host", "https://uc-gateway.corp.example/v1.1");

	}
	/**
	 * Builds the entry at index 5.
	 */
	private void fillJsBuildTool(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillJsBuildTool_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the single allowed-list setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillJsBuildTool_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears only here.
	 */
	private void fillJsBuildTool_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.app.factory.build");
			map.put("name", "js-build-tool");

	}
	/**
	 * JsBridgeAllowedList holds one address as a plain String, not a Java list; any consumer
	 * needing several origins would have to parse the string itself.
	 */
	private void fillJsBuildTool_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("JsBridgeAllowedList", "https://portal-web-domain-manage.apps.example");

	}
	/**
	 * Builds the entry at index 6.
	 */
	private void fillUiEmotionPanel(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillUiEmotionPanel_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillUiEmotionPanel_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Shares its namespace with many other entries; only the name separates them.
	 */
	private void fillUiEmotionPanel_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ui-emotion-panel");

	}
	/**
	 * Pairs a versioned service address with a service name under KEY_CS_SERVER_NAME, a key that
	 * indexes 23, 64 and 67 also set, each with its own value.
	 */
	private void fillUiEmotionPanel_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("EMOTIONMALL_ENVKEY", "https://imemotion.corp.example/v0.3");
			map.put("KEY_CS_SERVER_NAME", "im_emotion");

	}
	/**
	 * Builds the entry at index 7.
	 */
	private void fillRbacCmp(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillRbacCmp_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillRbacCmp_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 7.
	 */
	private void fillRbacCmp_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "rbaccmp");

	}
	/**
	 * The single address ends in a version segment with no trailing slash.
	 */
	private void fillRbacCmp_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("RBAC_URL", "https://rbac.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 8.
	 */
	private void fillSensitiveWordFilter(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillSensitiveWordFilter_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the service name and the address.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillSensitiveWordFilter_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used by no other entry.
	 */
	private void fillSensitiveWordFilter_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.sensitivewordfilter");
			map.put("name", "sensitivewordfilter");

	}
	/**
	 * A service name plus a versioned address; the two are stored separately rather than combined.
	 */
	private void fillSensitiveWordFilter_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("censor_cs_server_name", "censor");
			map.put("censor_url", "https://censor.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 9.
	 */
	private void fillUserinfoViewSingleApp(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillUserinfoViewSingleApp_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillUserinfoViewSingleApp_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 9.
	 */
	private void fillUserinfoViewSingleApp_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "userinfo-view-single-app");

	}
	/**
	 * One service name and three versioned addresses, each ending in its version segment with no
	 * slash.
	 */
	private void fillUserinfoViewSingleApp_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_service_name", "userinfo");
			map.put("host", "https://userinfo.apps.example/v0.1");
			map.put("model_host", "https://model.apps.example/v0.1");
			map.put("my_page_url", "https://mypage.social.web.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 10.
	 */
	private void fillMixGatewayBiz(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillMixGatewayBiz_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillMixGatewayBiz_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The name string is what readers see, not the method name.
	 */
	private void fillMixGatewayBiz_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "mix-gateway-biz");

	}
	/**
	 * The SDK address is the host value with a path added; both are stored separately, so changing
	 * host does not change MIX_GATEWAY_SDK_URL.
	 */
	private void fillMixGatewayBiz_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("MIX_GATEWAY_SDK_URL", "https://combine-agent-api.apps.example/v1/agent");
			map.put("host", "https://combine-agent-api.apps.example");

	}
	/**
	 * Builds the entry at index 11.
	 */
	private void fillGroupSharePlugin(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillGroupSharePlugin_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillGroupSharePlugin_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The name contains a hyphen inside a word; lookups must match the string exactly.
	 */
	private void fillGroupSharePlugin_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "groupshareplug-in");

	}
	/**
	 * PROPERTY_BASE_URL equals index 12's IM_GROUP_FILE_URL, and the two service names equal index
	 * 12's DEPARTMENT_GROUP_SERVICE and IM_GROUP_FILE_SERVICE values.
	 */
	private void fillGroupSharePlugin_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("PROPERTY_BASE_URL", "https://im-group-file.apps.example/v0.3");
			map.put("PROPERTY_SERVICE_NAME_DEPT_GROUP", "orgnode_disk");
			map.put("PROPERTY_SERVICE_NAME_NORMAL_GROUP", "im_group_file");

	}
	/**
	 * Builds the entry at index 12.
	 */
	private void fillIm(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillIm_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 31 equals the 31 puts in fillIm_properties.
			objectStack.push(new LinkedHashMap<String, Object>(31));
			map.put("properties", objectStack.peek());
			{
				fillIm_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is shared with seventeen other entries, among them indexes 23, 51 and 73.
	 */
	private void fillIm_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "im");

	}
	/**
	 * Puts 31 keys in alphabetical order, which LinkedHashMap keeps for iteration. Several values
	 * repeat under different keys; for example GROUP_AVATAR_SERVICE and IM_GROUP_FILE_SERVICE hold
	 * the same name.
	 */
	private void fillIm_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
			map.put("AGENT_URL", "https://im-agent.apps.example/v0.2/api");
			map.put("ALARM_CONFIG_API_BASE_URL_API", "https://im-notify.apps.example");
			map.put("APP_MENU_URL", "https://im-tools.apps.example/v0.1");
			map.put("CHAT_BACKGROUND_SERVICE", "imconfig");
			map.put("CHAT_BACKGROUND_URL", "https://imconfig.apps.example/v1.0/api");
			map.put("CHAT_ROOM_CS_SERVER_NAME", "chatroom");
			map.put("CHAT_ROOM_URL", "https://im-chatroom.apps.example");
			// CS_SERVER_NAME holds the same string as CHAT_ROOM_CS_SERVER_NAME two lines above.
			map.put("CS_SERVER_NAME", "chatroom");
			map.put("DEPARTMENT_GROUP_SERVICE", "orgnode_disk");
			map.put("ENTITY_GROUP_URL", "https://imcore.apps.example/v0.2/api");
			map.put("FRIEND_URL", "https://im-friend.apps.example/v0.1");
			map.put("GROUP_AVATAR_SERVICE", "im_group_file");
			map.put("GROUP_URL", "https://im-group.apps.example/v0.2");
			map.put("HISTORY_MSG_URL", "https://im-message-search.apps.example/v2.0/");
			map.put("IM_CHAT_SERVICE", "im_conversation_file");
			map.put("IM_CONFIG_URL", "https://im-config.apps.example");
			map.put("IM_CONV_FILE_URL", "https://im-conv-file.apps.example/v0.2");
			map.put("IM_GROUP_CONFIG_URL", "https://im-group-ext.apps.example/v0.1");
			map.put("IM_GROUP_FILE_SERVICE", "im_group_file");
			map.put("IM_GROUP_FILE_URL", "https://im-group-file.apps.example/v0.3");
			map.put("IM_GROUP_LEVEL_H5_URL", "https://im-group-grade.apps.example");
			map.put("IM_GROUP_ROLE_SYSTEM_H5_URL", "https://im-h5-pages.apps.example");
			// The {brand}, {type} and {version} tokens are stored literally; nothing in this class
			// substitutes them.
			map.put("IM_KEEP_ALIVE_URL", "https://im-h5-pages.apps.example/phone/?brand={brand}&type={type}&version={version}");
			// A bare host name with no scheme; its port is kept as the separate string "443" on
			// the next line, so a consumer has to join and parse the two itself.
			map.put("IM_LBS_HOST", "lbsim.apps.example");
			map.put("IM_LBS_HOST_PORT", "443");
			map.put("IM_OFFICIAL_SERVER_NAME", "psp");
			map.put("IM_RECOMMEND_GROUP_URL", "https://auto-group.apps.example/v0.1/api");
			map.put("MEETING_URL", "https://im-conference.apps.example");
			map.put("PSP_URL", "https://imoa.corp.example/v1.8");
			map.put("QRCODE_LOGIN_URL", "https://qrcode.corp.example/v2.0");

	}
	/**
	 * Builds the entry at index 13.
	 */
	private void fillImCoreSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillImCoreSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 10 matches the ten puts.
			objectStack.push(new LinkedHashMap<String, Object>(10));
			map.put("properties", objectStack.peek());
			{
				fillImCoreSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 74 uses the same namespace; the name differs.
	 */
	private void fillImCoreSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component.im");
			map.put("name", "im-coresdk");

	}
	/**
	 * Nine of these ten keys also appear in fillIm_properties with identical values; IM_CORE_API
	 * is set only here. The two maps are separate objects, so a change to one copy does not reach
	 * the other.
	 */
	private void fillImCoreSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("AGENT_AVATAR_SERVICE", "product_content_im_agent_avata");
			map.put("AGENT_URL", "https://im-agent.apps.example/v0.2/api");
			map.put("APP_MENU_URL", "https://im-tools.apps.example/v0.1");
			map.put("ENTITY_GROUP_URL", "https://imcore.apps.example/v0.2/api");
			map.put("HISTORY_MSG_URL", "https://im-message-search.apps.example/v2.0/");
			map.put("IM_CHAT_SERVICE", "im_conversation_file");
			map.put("IM_CONV_FILE_URL", "https://im-conv-file.apps.example/v0.2");
			// The only key in this map with no counterpart at index 12.
			map.put("IM_CORE_API", "https://imcoreapis.corp.example/v1.0/api");
			map.put("IM_LBS_HOST", "lbsim.apps.example");
			map.put("IM_LBS_HOST_PORT", "443");

	}
	/**
	 * Builds the entry at index 14.
	 */
	private void fillAggregationSearch(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillAggregationSearch_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for PORTAL_URL.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillAggregationSearch_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Shares its namespace with many entries; the name string separates it.
	 */
	private void fillAggregationSearch_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "aggregationsearchcomponent");

	}
	/**
	 * The only setting is a versioned address with no trailing slash.
	 */
	private void fillAggregationSearch_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("PORTAL_URL", "https://search-config.apps.example/v1.0");

	}
	/**
	 * Builds the entry at index 15.
	 */
	private void fillElearning(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearning_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 28 equals the 28 puts.
			objectStack.push(new LinkedHashMap<String, Object>(28));
			map.put("properties", objectStack.peek());
			{
				fillElearning_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 31 uses the same namespace.
	 */
	private void fillElearning_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.hy");
			map.put("name", "elearning");

	}
	/**
	 * Most keys here also exist at index 16, mostly with plain http and other hosts, so for
	 * example ecourse_host gives a different address depending on whether index 15 or index 16 is
	 * read.
	 */
	private void fillElearning_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("community_gateway", "https://learning-community-gateway.apps.example");
			map.put("eappkey_host", "https://elearning-gateway.apps.example");
			map.put("eassessment_host", "http://auxo-exam-center-gateway.edu.web.apps.example");
			map.put("echannel_host", "http://api.p.corp.example");
			map.put("ecoupon_host", "http://coin-certificate-gateway.edu.web.apps.example");
			map.put("ecourse_host", "http://auxo-gateway.edu.web.apps.example");
			map.put("edocument_host", "http://auxo-gateway.edu.web.apps.example");
			map.put("eevaluation_host", "http://auxo-appraise-gateway.edu.web.apps.example");
			map.put("eexam_host", "http://auxo-exam-service.edu.web.apps.example");
			map.put("eexam_host_log", "http://elearning-gateway.edu.web.apps.example");
			map.put("eexam_host_resource", "http://resource-gateway.dev.web.example");
			map.put("eforcelearn2_host", "http://auxo-forcestudy2-gateway.edu.web.apps.example");
			map.put("eforcelearn_host", "http://auxo-forcestudy-gateway.edu.web.apps.example");
			map.put("einteract_host", "http://auxo-share-gateway.edu.web.apps.example");
			// elearning2_base and evideo_91open hold the same address.
			map.put("elearning2_base", "http://cloud.e.corp.example");
			map.put("elearning2_gateway", "http://elearning-gateway.edu.web.apps.example");
			map.put("elearning2_log", "http://elearning-log.edu.web.apps.example");
			map.put("elearning2_net", "http://api.e.corp.example");
			map.put("emylearn_host", "http://auxo-my-study-gateway.edu.web.apps.example");
			map.put("eopencourses_host", "http://auxo-open-course-gateway.edu.web.apps.example");
			map.put("eqa_host", "http://auxo-qa-gateway.edu.web.apps.example");
			// eqa_host_mystudy holds the same value as emylearn_host a few lines above.
			map.put("eqa_host_mystudy", "http://auxo-my-study-gateway.edu.web.apps.example");
			map.put("erecommend_gateway_host", "https://auxo-recommend-gateway.apps.example");
			// erecommend_gateway_host and erecommend_host are separate keys with different host
			// strings; each is stored as written.
			map.put("erecommend_host", "https://auxo-recommand-gateway.apps.example");
			map.put("etag_host", "http://elearning-tag-gateway.edu.web.apps.example");
			map.put("evideo_91open", "http://cloud.e.corp.example");
			map.put("evideo_host", "http://auxo-gateway.edu.web.apps.example");
			map.put("train2_host", "http://elearning-train-gateway.edu.web.apps.example");

	}
	/**
	 * Builds the entry at index 16.
	 */
	private void fillElearningConfigs(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningConfigs_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 68 equals the 68 puts in fillElearningConfigs_properties.
			objectStack.push(new LinkedHashMap<String, Object>(68));
			map.put("properties", objectStack.peek());
			{
				fillElearningConfigs_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Shares its namespace with many entries.
	 */
	private void fillElearningConfigs_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-configs");

	}
	/**
	 * The largest properties map, 68 keys. Several values repeat under different keys:
	 * assist_host, eevaluation_host, einteract_host, eqa_gateway_host and eqa_host hold the same
	 * address, so changing that one service means editing five keys.
	 */
	private void fillElearningConfigs_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// Same value as examplayer_wqGatewayHost further down.
			map.put("WrongBookApiHost", "https://wrong-question-gateway.apps.example");
			map.put("admin_host", "https://admin-new.apps.example");
			map.put("assist_host", "https://assist-gw.apps.example");
			map.put("business_course_attendence_gateway_host", "https://e-attendence-gateway.apps.example");
			map.put("business_course_exam_host", "https://auxo-exam-service.apps.example");
			map.put("business_course_exam_new_host", "https://elearning-exam-api.apps.example/");
			map.put("business_course_gateway_host", "https://business-course-gateway.apps.example");
			map.put("business_course_progress_host", "https://elearning-learning-progress-api.apps.example");
			map.put("business_course_service_host", "https://business-course-service.apps.example");
			map.put("e_rn_tag_host", "https://auxo-tag.apps.example");
			map.put("eappkey_host", "https://elearning-gateway.apps.example");
			map.put("eassessment_host", "https://auxo-exam-center-gateway.apps.example");
			map.put("ecoupon_host", "http://coin-certificate-gateway.edu.web.apps.example");
			map.put("ecourse_host", "https://auxo-gateway.apps.example");
			// This key contains a hyphen; keys are compared as exact strings, so a lookup spelled
			// with an underscore would not find it.
			map.put("ecourse_ndvideo-key", "https://ndvideo-key.apps.example");
			map.put("ecourse_note_host", "https://elearning-note-api.apps.example");
			map.put("ecourse_play_error", "https://elearning-log.apps.example/v1/log/play/error");
			map.put("edocument_host", "https://auxo-gateway.apps.example");
			map.put("eenroll_voucher_h5_host", "https://elearning-enroll-gateway.apps.example");
			map.put("eevaluation_host", "https://assist-gw.apps.example");
			map.put("eexam_host", "https://auxo-exam-service.apps.example");
			map.put("eexam_host_log", "https://elearning-gateway.apps.example");
			map.put("eexam_host_resource", "https://resource-gateway.apps.example");
			// This key and the next keep the plain http values index 15 also uses, unlike most
			// https values around them.
			map.put("eforcelearn2_host", "http://auxo-forcestudy2-gateway.edu.web.apps.example");
			map.put("eforcelearn_host", "http://auxo-forcestudy-gateway.edu.web.apps.example");
			map.put("einteract_host", "https://assist-gw.apps.example");
			map.put("elearning2_base", "https://e-cloud.corp.example");
			map.put("elearning2_gateway", "https://elearning-gateway.apps.example");
			map.put("elearning2_log", "https://elearning-log.apps.example");
			map.put("elearning2_net", "http://api.e.corp.example");
			map.put("elearning_service_host", "https://elearning-service.apps.example");
			map.put("elearning_tenant_api", "https://elearning-tenant-api.apps.example");
			map.put("emylearn_host", "https://auxo-my-study-gateway.apps.example");
			map.put("eopencourses_2gateway_host", "https://opencourse2-gateway.apps.example");
			map.put("eopencourses_host", "https://auxo-open-course-gateway.apps.example");
			map.put("eqa_gateway_host", "https://assist-gw.apps.example");
			map.put("eqa_host", "https://assist-gw.apps.example");
			map.put("eqa_host_mystudy", "https://auxo-my-study-gateway.apps.example");
			// eqa_host_mystudy and eqa_mystudy_host are distinct keys holding the same address,
			// which emylearn_host also holds.
			map.put("eqa_mystudy_host", "https://auxo-my-study-gateway.apps.example");
			map.put("eqa_web_host", "https://assist.apps.example");
			map.put("erec_course_host", "https://auxo-recommend.apps.example");
			map.put("erecommend_gateway_host", "https://auxo-recommend-gateway.apps.example");
			map.put("erecommend_host", "https://auxo-recommand-gateway.apps.example");
			map.put("etag_host", "https://elearning-tag-gateway.apps.example");
			map.put("evideo_91open", "https://e-cloud.corp.example");
			map.put("evideo_host", "https://auxo-gateway.apps.example");
			// The examplayer_ keys overlap fillElearningExamPlayer_properties: seven share key and
			// value, while examplayer_examHost here matches that map's examplayer_ExamApiHost only
			// by value, since keys are case-sensitive.
			map.put("examplayer_abilityApiHost", "https://ability-exam-api.apps.example/");
			map.put("examplayer_abilityGatewayHost", "https://ability-exam-gateway.apps.example/");
			map.put("examplayer_answerApiHost", "https://elearning-answer-api.apps.example/");
			map.put("examplayer_answerGatewayHost", "https://elearning-answer-gateway.apps.example");
			map.put("examplayer_elearningGatewayHost", "https://elearning-gateway.apps.example");
			map.put("examplayer_examHost", "https://elearning-exam-api.apps.example/");
			map.put("examplayer_exerciseCourseApiHost", "https://elearning-course-exercise-api.apps.example");
			map.put("examplayer_markApiHost", "https://elearning-mark-api.apps.example/");
			map.put("examplayer_onlineExamGatewayHost", "https://elearning-onlineexam-gateway.apps.example");
			map.put("examplayer_onlineExamHost", "https://elearning-onlineexam-api.apps.example");
			map.put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.apps.example/");
			map.put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.apps.example");
			map.put("examplayer_pkApiHost", "https://elearning-pk-api.apps.example/");
			map.put("examplayer_pkHost", "https://elearning-pk-gateway.apps.example/");
			map.put("examplayer_resourceGatewayHost", "https://resource-gateway.apps.example");
			map.put("examplayer_wqApiHost", "https://wrong-question-api.apps.example");
			map.put("examplayer_wqGatewayHost", "https://wrong-question-gateway.apps.example");
			// exercise_api_host and exercise_gateway_host equal the two settings at index 36.
			map.put("exercise_api_host", "https://elearning-course-exercise-api.apps.example");
			map.put("exercise_gateway_host", "https://elearning-course-exercise-gateway.apps.example");
			map.put("train2_api_host", "https://elearning-train-api.apps.example");
			map.put("train2_host", "https://elearning-train-gateway.apps.example");
			map.put("userdata_host", "https://auxo-userdata-service.apps.example");

	}
	/**
	 * Builds the entry at index 17.
	 */
	private void fillElRouter(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElRouter_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for limit_host.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillElRouter_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used by no other entry.
	 */
	private void fillElRouter_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.edu.component");
			map.put("name", "el-router");

	}
	/**
	 * limit_host holds the same address as the key of the same name at index 35.
	 */
	private void fillElRouter_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("limit_host", "https://sg-service-access-limit.apps.example");

	}
	/**
	 * Builds the entry at index 18.
	 */
	private void fillExamCenter(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillExamCenter_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillExamCenter_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 30 uses the same namespace.
	 */
	private void fillExamCenter_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.elearning");
			map.put("name", "exam-center");

	}
	/**
	 * Stores the plain http assessment host that index 15 uses, not the https one at index 16.
	 */
	private void fillExamCenter_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("eassessment_host", "http://auxo-exam-center-gateway.edu.web.apps.example");

	}
	/**
	 * Builds the entry at index 19.
	 */
	private void fillCoursewareExerciseMaster(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCoursewareExerciseMaster_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 9 matches the nine puts.
			objectStack.push(new LinkedHashMap<String, Object>(9));
			map.put("properties", objectStack.peek());
			{
				fillCoursewareExerciseMaster_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 47 shares this namespace; the names differ.
	 */
	private void fillCoursewareExerciseMaster_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.courseware");
			map.put("name", "courseware-exercise-master");

	}
	/**
	 * Mixes addresses with version strings and plain tokens; EXERCISE_VERSION and SESSION_VERSION
	 * are stored apart from their hosts, so the host values themselves carry no version path.
	 */
	private void fillCoursewareExerciseMaster_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("EXERCISE_HOST", "https://esp-exercises-warehousing-service.k8s.corp.example");
			map.put("EXERCISE_VERSION", "v2.0");
			map.put("HOST", "https://cdncs.corp.example/v0.1/static/esp_developer");
			map.put("REMOTE_PATH", "answer_attachments");
			// SCOPE is a one-character String, not a number.
			map.put("SCOPE", "1");
			map.put("SERVICE_NAME", "esp_developer");
			map.put("SESSION_HOST", "https://esp-developer-service.apps.example");
			map.put("SESSION_VERSION", "v0.1");
			map.put("VERSION", "1.6.1");

	}
	/**
	 * Builds the entry at index 20.
	 */
	private void fillEleMyStudy(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleMyStudy_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillEleMyStudy_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 20.
	 */
	private void fillEleMyStudy_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-my-study");

	}
	/**
	 * task_host ends with a slash, while the same host stored as elemytask_host at index 27 does
	 * not; values are used exactly as stored.
	 */
	private void fillEleMyStudy_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("emylearn_host", "https://auxo-my-study-gateway.apps.example");
			map.put("emylearn_live_gateway_host", "https://elearning-gateway.apps.example");
			map.put("emylearnservice_host", "https://auxo-my-study-service.apps.example");
			map.put("task_host", "https://elearning-task-api.apps.example/");

	}
	/**
	 * Builds the entry at index 21.
	 */
	private void fillEleSearch(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleSearch_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 5 matches the five puts.
			objectStack.push(new LinkedHashMap<String, Object>(5));
			map.put("properties", objectStack.peek());
			{
				fillEleSearch_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears only in this entry.
	 */
	private void fillEleSearch_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component.elsearch");
			map.put("name", "ele-search");

	}
	/**
	 * echannel_host here uses https, while the same key at index 15 uses plain http;
	 * erecommend_host matches index 15 and index 16.
	 */
	private void fillEleSearch_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("echannel_host", "https://api.p.corp.example");
			map.put("echannelgateway_host", "https://elearning-channel-gateway.apps.example");
			map.put("ecounter_host", "https://elearning-counter-api.apps.example");
			map.put("erecommend_host", "https://auxo-recommand-gateway.apps.example");
			map.put("erecommendkeyword_host", "https://auxo-recommend.apps.example");

	}
	/**
	 * Builds the entry at index 22.
	 */
	private void fillEleQa(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleQa_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillEleQa_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 22.
	 */
	private void fillEleQa_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-qa");

	}
	/**
	 * Two service hosts plus a scope code under KEY_SENSITIVE_SCOPE_CODE, a key that indexes 24,
	 * 64 and 69 also set, each with its own value.
	 */
	private void fillEleQa_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("HOST_EQA_API", "https://elearning-qa-api.apps.example");
			map.put("HOST_EQA_GATEWAY", "https://elearning-qa-gateway.apps.example");
			map.put("KEY_SENSITIVE_SCOPE_CODE", "ASSIST_QA");

	}
	/**
	 * Builds the entry at index 23.
	 */
	private void fillCollection(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCollection_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillCollection_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Shares its namespace with index 12 and sixteen other entries.
	 */
	private void fillCollection_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "collection");

	}
	/**
	 * A versioned address paired with the service name stored under KEY_CS_SERVER_NAME.
	 */
	private void fillCollection_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("COLLECTIONS_ENVKEY", "https://im-favorite.apps.example/v0.1");
			map.put("KEY_CS_SERVER_NAME", "im_favorite");

	}
	/**
	 * Builds the entry at index 24.
	 */
	private void fillEleNote(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleNote_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillEleNote_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 24.
	 */
	private void fillEleNote_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-note");

	}
	/**
	 * The scope code comes first, then two plain http hosts: the API host and the gateway host,
	 * which follow different host naming patterns.
	 */
	private void fillEleNote_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("KEY_SENSITIVE_SCOPE_CODE", "ELEARNING-NOTE");
			map.put("ele_note_api_host", "http://elearning-note-api.edu.web.apps.example");
			map.put("ele_note_gate_way_host", "http://elearning-note-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 25.
	 */
	private void fillElearningCourse(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningCourse_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 5 matches the five puts.
			objectStack.push(new LinkedHashMap<String, Object>(5));
			map.put("properties", objectStack.peek());
			{
				fillElearningCourse_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 25.
	 */
	private void fillElearningCourse_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-course");

	}
	/**
	 * ecourse_host and ecourse_note_host repeat the values index 16 stores under the same keys;
	 * the other three hosts appear only here.
	 */
	private void fillElearningCourse_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ecourse_biz_data_host", "https://auxo-course.apps.example");
			map.put("ecourse_calendar_host", "https://schedule-web.apps.example");
			map.put("ecourse_host", "https://auxo-gateway.apps.example");
			map.put("ecourse_note_host", "https://elearning-note-api.apps.example");
			map.put("ecourse_web_host", "https://webfront-course.apps.example");

	}
	/**
	 * Builds the entry at index 26.
	 */
	private void fillVideo(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillVideo_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillVideo_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used by no other entry.
	 */
	private void fillVideo_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.hy.android.video");
			map.put("name", "video");

	}
	/**
	 * evideo_91open and evideo_host match index 16, evideo_log equals index 16's elearning2_log,
	 * and resouceKey holds the video key host that index 37 stores as videokey_host.
	 */
	private void fillVideo_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("evideo_91open", "https://e-cloud.corp.example");
			map.put("evideo_host", "https://auxo-gateway.apps.example");
			map.put("evideo_log", "https://elearning-log.apps.example");
			map.put("resouceKey", "https://ndvideo-key.apps.example");

	}
	/**
	 * Builds the entry at index 27.
	 */
	private void fillEleCompulsoryLearning(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleCompulsoryLearning_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillEleCompulsoryLearning_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The stored name is longer than the method name suggests; only the string reaches the map.
	 */
	private void fillEleCompulsoryLearning_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-compulsory-learning-business");

	}
	/**
	 * eforcelearn2_host here uses https, unlike the plain http value under the same key at indexes
	 * 15 and 16.
	 */
	private void fillEleCompulsoryLearning_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("eforcelearn2_host", "https://auxo-forcestudy2-gateway.edu.web.apps.example");
			map.put("elemytask_host", "https://elearning-task-api.apps.example");
			map.put("eoms_host", "https://eoms-api.apps.example");

	}
	/**
	 * Builds the entry at index 28.
	 */
	private void fillElearningBusinessCourse(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningBusinessCourse_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillElearningBusinessCourse_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 28.
	 */
	private void fillElearningBusinessCourse_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-businesscourse");

	}
	/**
	 * Both keys hold the same address; the second key contains hyphens, so a lookup must use it
	 * exactly as written.
	 */
	private void fillElearningBusinessCourse_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("business_course_offline_course_host", "https://offline-course-service.apps.example");
			map.put("offline-course-service_host", "https://offline-course-service.apps.example");

	}
	/**
	 * Builds the entry at index 29.
	 */
	private void fillElearnEnroll(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearnEnroll_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillElearnEnroll_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 29.
	 */
	private void fillElearnEnroll_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearn-enroll");

	}
	/**
	 * eenroll_gateway holds the same address index 16 stores as eenroll_voucher_h5_host.
	 */
	private void fillElearnEnroll_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("eenroll_api", "https://elearning-enroll-api.apps.example");
			map.put("eenroll_gateway", "https://elearning-enroll-gateway.apps.example");
			map.put("eenroll_statistic", "https://data-statistics-new.apps.example");

	}
	/**
	 * Builds the entry at index 30.
	 */
	private void fillTrain(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillTrain_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillTrain_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 18 uses the same namespace.
	 */
	private void fillTrain_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.elearning");
			map.put("name", "train");

	}
	/**
	 * Both values equal the train2_api_host and train2_host entries at index 16.
	 */
	private void fillTrain_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("train2_api_host", "https://elearning-train-api.apps.example");
			map.put("train2_host", "https://elearning-train-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 31.
	 */
	private void fillEExam(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEExam_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillEExam_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 15 uses this namespace as well.
	 */
	private void fillEExam_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.hy");
			map.put("name", "e-exam");

	}
	/**
	 * All four values use plain http; eexam_host matches index 15, not the https value at index
	 * 16.
	 */
	private void fillEExam_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("eexam_WrongBookApiHost", "http://wrong-question-api.apps.example");
			map.put("eexam_host", "http://auxo-exam-service.edu.web.apps.example");
			map.put("eexam_host_resource", "http://resource-gateway.edu.web.apps.example");
			map.put("eexam_host_video", "http://cloud.e.corp.example");

	}
	/**
	 * Builds the entry at index 32.
	 */
	private void fillPayment(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillPayment_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillPayment_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 32.
	 */
	private void fillPayment_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "payment");

	}
	/**
	 * Same keys and values as fillPointPay_properties at index 80; payment_env is a digit held as
	 * a String, so a reader needing a number must parse it.
	 */
	private void fillPayment_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("payment_env", "8");
			map.put("wallet_cert", "https://zhifu-res.corp.example");
			map.put("wallet_host", "https://zhifu.corp.example");
			map.put("wallet_protocol_host", "https://pbl-h5-page.apps.example/");

	}
	/**
	 * Builds the entry at index 33.
	 */
	private void fillWallet(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillWallet_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 6 matches the six puts.
			objectStack.push(new LinkedHashMap<String, Object>(6));
			map.put("properties", objectStack.peek());
			{
				fillWallet_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 33.
	 */
	private void fillWallet_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "wallet");

	}
	/**
	 * Shares wallet_cert, wallet_host and wallet_protocol_host with index 32 but calls its
	 * environment key wallet_env instead of payment_env, with the same string value; uc_host is
	 * the index 0 UCBaseUrl host without a path.
	 */
	private void fillWallet_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("loveFund_host", "https://accountancy.corp.example");
			map.put("uc_host", "https://aqapi.corp.example");
			map.put("wallet_cert", "https://zhifu-res.corp.example");
			map.put("wallet_env", "8");
			map.put("wallet_host", "https://zhifu.corp.example");
			map.put("wallet_protocol_host", "https://pbl-h5-page.apps.example/");

	}
	/**
	 * Builds the entry at index 34.
	 */
	private void fillEleShare(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleShare_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillEleShare_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The name string differs in form from the method name.
	 */
	private void fillEleShare_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-share");

	}
	/**
	 * A plain http address equal to einteract_host at index 15.
	 */
	private void fillEleShare_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ele_share_host", "http://auxo-share-gateway.edu.web.apps.example");

	}
	/**
	 * Builds the entry at index 35.
	 */
	private void fillEleChannel(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleChannel_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 7 matches the seven puts.
			objectStack.push(new LinkedHashMap<String, Object>(7));
			map.put("properties", objectStack.peek());
			{
				fillEleChannel_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 35.
	 */
	private void fillEleChannel_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-channel");

	}
	/**
	 * erecommend_host here holds a different host string from the same key at indexes 15, 16 and
	 * 21; limit_host matches index 17, and resmall_host matches app_market_host at index 68.
	 */
	private void fillEleChannel_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("echannel_host", "https://eduapi.corp.example");
			map.put("echannel_new_host", "https://elearning-channel-gateway.apps.example");
			map.put("econtent_host", "https://elearning-library-gateway.apps.example");
			map.put("erecommend_host", "https://auxo-recommend-gateway.apps.example");
			map.put("limit_host", "https://sg-service-access-limit.apps.example");
			map.put("preview_host", "https://preview-gateway.apps.example");
			map.put("resmall_host", "https://elearning-market-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 36.
	 */
	private void fillEExerciseCourse(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEExerciseCourse_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillEExerciseCourse_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 36.
	 */
	private void fillEExerciseCourse_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "e-exercise-course");

	}
	/**
	 * Both values match index 16's keys of the same name.
	 */
	private void fillEExerciseCourse_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("exercise_api_host", "https://elearning-course-exercise-api.apps.example");
			map.put("exercise_gateway_host", "https://elearning-course-exercise-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 37.
	 */
	private void fillEleResourcesActivity(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleResourcesActivity_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 5 matches the five puts.
			objectStack.push(new LinkedHashMap<String, Object>(5));
			map.put("properties", objectStack.peek());
			{
				fillEleResourcesActivity_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 37.
	 */
	private void fillEleResourcesActivity_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-resources-activity");

	}
	/**
	 * progress_host and resplay_host end with a slash while the other three do not; gateway_host
	 * equals index 16's resource gateway host.
	 */
	private void fillEleResourcesActivity_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("activity_host", "https://learning-activity-service.apps.example");
			map.put("gateway_host", "https://resource-gateway.apps.example");
			map.put("progress_host", "https://elearning-learning-progress-api.apps.example/");
			map.put("resplay_host", "https://elearning-resplay-api.apps.example/");
			map.put("videokey_host", "https://ndvideo-key.apps.example");

	}
	/**
	 * Builds the entry at index 38.
	 */
	private void fillEleCertificate(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleCertificate_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillEleCertificate_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 38.
	 */
	private void fillEleCertificate_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-certificate");

	}
	/**
	 * The key contains a hyphen and must be matched exactly; its value equals
	 * examplayer_certificateApiHost at index 44.
	 */
	private void fillEleCertificate_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ele-certificate_host", "https://auxo-certificate-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 39.
	 */
	private void fillCustomForm(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCustomForm_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillCustomForm_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 39.
	 */
	private void fillCustomForm_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "custom-form");

	}
	/**
	 * A single address ending in its version segment.
	 */
	private void fillCustomForm_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("custom_form_host", "https://diyform-api.apps.example/v1");

	}
	/**
	 * Builds the entry at index 40.
	 */
	private void fillElearningBarrier(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningBarrier_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillElearningBarrier_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 40.
	 */
	private void fillElearningBarrier_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-barrier");

	}
	/**
	 * The business course and train values equal business_course_gateway_host and train2_host at
	 * index 16; the level game gateway appears only here.
	 */
	private void fillElearningBarrier_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ele_barrier_business_course_gateway", "https://business-course-gateway.apps.example");
			map.put("ele_barrier_level_game_gateway", "https://levelgame-gateway.apps.example");
			map.put("ele_barrier_train_gateway", "https://elearning-train-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 41.
	 */
	private void fillLectureManagement2(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillLectureManagement2_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillLectureManagement2_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 41.
	 */
	private void fillLectureManagement2_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "lecture-management2");

	}
	/**
	 * Two addresses on different hosts that share the same version path and trailing slash.
	 */
	private void fillLectureManagement2_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("lectureV2_url", "https://lecturer2-api.apps.example/v2/");
			map.put("sonarV2_url", "https://lecturer2-gateway.apps.example/v2/");

	}
	/**
	 * Builds the entry at index 42.
	 */
	private void fillEleRank(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleRank_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for erank_host.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillEleRank_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 42.
	 */
	private void fillEleRank_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-rank");

	}
	/**
	 * The plain http form of the assist gateway that index 16 stores with https under several
	 * keys.
	 */
	private void fillEleRank_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("erank_host", "http://assist-gw.apps.example");

	}
	/**
	 * Builds the entry at index 43.
	 */
	private void fillElePayComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElePayComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 9 matches the nine puts.
			objectStack.push(new LinkedHashMap<String, Object>(9));
			map.put("properties", objectStack.peek());
			{
				fillElePayComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 43.
	 */
	private void fillElePayComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-pay-component");

	}
	/**
	 * Eight keys share the elepaycomponent_ prefix, and epaycomponent_cs_host must be looked up
	 * exactly as written; trailing slashes vary from entry to entry.
	 */
	private void fillElePayComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("elepaycomponent_ecart_gateway_host", "https://e-cart-gateway.apps.example/");
			map.put("elepaycomponent_ecart_service_host", "https://e-cart-service.apps.example/");
			map.put("elepaycomponent_egoods_gateway_host", "https://e-goods-gateway.apps.example");
			map.put("elepaycomponent_esales_gateway_host", "https://e-sales-gateway.apps.example/");
			map.put("elepaycomponent_esales_service_host", "https://e-sales-service.apps.example/");
			map.put("elepaycomponent_evip_gateway_host", "https://elearning-vip-gateway.apps.example/");
			map.put("elepaycomponent_gateway_host", "https://auxo-pay-gateway.apps.example");
			map.put("elepaycomponent_service_host", "https://auxo-pay-service.apps.example");
			map.put("epaycomponent_cs_host", "https://cdncs.corp.example");

	}
	/**
	 * Builds the entry at index 44.
	 */
	private void fillElearningExamPlayer(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningExamPlayer_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 13 matches the 13 puts.
			objectStack.push(new LinkedHashMap<String, Object>(13));
			map.put("properties", objectStack.peek());
			{
				fillElearningExamPlayer_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 44.
	 */
	private void fillElearningExamPlayer_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-exam-player");

	}
	/**
	 * Seven of these 13 keys repeat key and value in fillElearningConfigs_properties; the
	 * certificate, channel, businesscourse and questionnaire keys, and examplayer_ExamApiHost with
	 * its capital E, appear only here.
	 */
	private void fillElearningExamPlayer_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("examplayer_ExamApiHost", "https://elearning-exam-api.apps.example/");
			map.put("examplayer_answerApiHost", "https://elearning-answer-api.apps.example/");
			map.put("examplayer_businesscourseGatewayHost", "https://business-course-gateway.apps.example");
			map.put("examplayer_certificateApiHost", "https://auxo-certificate-gateway.apps.example");
			map.put("examplayer_channelApiHost", "https://auxo-channel-api.apps.example");
			map.put("examplayer_markApiHost", "https://elearning-mark-api.apps.example/");
			map.put("examplayer_perodicExamApiHost", "https://elearning-periodicexam-api.apps.example/");
			map.put("examplayer_perodicExamGateawayHost", "https://elearning-periodicexam-gateway.apps.example");
			map.put("examplayer_pkApiHost", "https://elearning-pk-api.apps.example/");
			map.put("examplayer_pkHost", "https://elearning-pk-gateway.apps.example/");
			map.put("examplayer_questionnaireGatewayHost", "https://questionnaire-gateway.apps.example/");
			map.put("examplayer_questionnaireServiceHost", "https://questionnaire-service.apps.example");
			map.put("examplayer_resourceGatewayHost", "https://resource-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 45.
	 */
	private void fillReader(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillReader_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for edocument_host.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillReader_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace is used only here.
	 */
	private void fillReader_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.hy.android");
			map.put("name", "reader");

	}
	/**
	 * Same value as edocument_host at index 16.
	 */
	private void fillReader_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("edocument_host", "https://auxo-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 46.
	 */
	private void fillSocialShare(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillSocialShare_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillSocialShare_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * The name uses mixed case; lookups compare it exactly.
	 */
	private void fillSocialShare_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "socialShare");

	}
	/**
	 * A download service name and a short-link address that ends in a slash.
	 */
	private void fillSocialShare_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_download_service_name", "fake_share");
			map.put("shorturl_url", "https://shorturl.apps.example/");

	}
	/**
	 * Builds the entry at index 47.
	 */
	private void fillCoursewareExerciseWeaver(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCoursewareExerciseWeaver_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillCoursewareExerciseWeaver_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 19 uses the same namespace.
	 */
	private void fillCoursewareExerciseWeaver_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.courseware");
			map.put("name", "courseware-exercise-weaver");

	}
	/**
	 * HOST equals HOST at index 19, while VERSION differs; each entry keeps its own copy.
	 */
	private void fillCoursewareExerciseWeaver_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("HOST", "https://cdncs.corp.example/v0.1/static/esp_developer");
			map.put("VERSION", "1.6.0");

	}
	/**
	 * Builds the entry at index 48.
	 */
	private void fillMyPageSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillMyPageSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for mypage_url.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillMyPageSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 48.
	 */
	private void fillMyPageSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "mypagesdk");

	}
	/**
	 * The same mypage_url value appears at indexes 49, 51 and 88.
	 */
	private void fillMyPageSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("mypage_url", "https://mypage.apps.example/v0.1/");

	}
	/**
	 * Builds the entry at index 49.
	 */
	private void fillOrgServerAdapter(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillOrgServerAdapter_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillOrgServerAdapter_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears in no other entry.
	 */
	private void fillOrgServerAdapter_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.android.org.server.adapter");
			map.put("name", "orgserveradapter");

	}
	/**
	 * Identical key and value to index 48.
	 */
	private void fillOrgServerAdapter_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("mypage_url", "https://mypage.apps.example/v0.1/");

	}
	/**
	 * Builds the entry at index 50.
	 */
	private void fillCmtirtSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCmtirtSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for interaction_url.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillCmtirtSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 50.
	 */
	private void fillCmtirtSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "cmtirt-sdk");

	}
	/**
	 * The same value under the same key appears at indexes 51, 54 and 88.
	 */
	private void fillCmtirtSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("interaction_url", "https://interaction.apps.example/v0.1/");

	}
	/**
	 * Builds the entry at index 51.
	 */
	private void fillWeibo(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillWeibo_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 6 matches the six puts.
			objectStack.push(new LinkedHashMap<String, Object>(6));
			map.put("properties", objectStack.peek());
			{
				fillWeibo_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 51.
	 */
	private void fillWeibo_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "weibo");

	}
	/**
	 * interaction_host and microblog_host are the roots of interaction_url and microblog_url,
	 * stored as separate literals rather than derived from each other.
	 */
	private void fillWeibo_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("interaction_host", "https://interaction.apps.example");
			map.put("interaction_url", "https://interaction.apps.example/v0.1/");
			map.put("microblog_host", "https://microblog.apps.example");
			map.put("microblog_url", "https://microblog.apps.example/v0.2/");
			map.put("mypage_url", "https://mypage.apps.example/v0.1/");
			map.put("weibo_cs_service_name", "microblog");

	}
	/**
	 * Builds the entry at index 52.
	 */
	private void fillTranslation(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillTranslation_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for TRANSLATION_URL.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillTranslation_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 52.
	 */
	private void fillTranslation_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "translation");

	}
	/**
	 * A single versioned address ending with a slash.
	 */
	private void fillTranslation_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("TRANSLATION_URL", "https://apiproxy.apps.example/v0.1/");

	}
	/**
	 * Builds the entry at index 53.
	 */
	private void fillRewardCenter(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillRewardCenter_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for rewardcenter_url.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillRewardCenter_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 53.
	 */
	private void fillRewardCenter_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "rewardcenter");

	}
	/**
	 * A single versioned address without a trailing slash.
	 */
	private void fillRewardCenter_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("rewardcenter_url", "https://social-reward-center.apps.example/v1.0");

	}
	/**
	 * Builds the entry at index 54.
	 */
	private void fillForum(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillForum_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillForum_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 54.
	 */
	private void fillForum_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "forum");

	}
	/**
	 * forum_url here has a v0.2 path with a slash, while index 72 stores forum_url with a v0.1
	 * path; each entry's key is independent.
	 */
	private void fillForum_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("forum_url", "https://forum.apps.example/v0.2/");
			map.put("interaction_url", "https://interaction.apps.example/v0.1/");

	}
	/**
	 * Builds the entry at index 55.
	 */
	private void fillNdVote(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillNdVote_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillNdVote_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 60 uses this namespace as well.
	 */
	private void fillNdVote_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social.component");
			map.put("name", "ndvote");

	}
	/**
	 * A service name and a versioned address, kept as separate entries.
	 */
	private void fillNdVote_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_service_name", "vote");
			map.put("ndvote_service_host", "https://new-vote.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 56.
	 */
	private void fillModelApp(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillModelApp_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for MD_ENV.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillModelApp_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 56.
	 */
	private void fillModelApp_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "model-app");

	}
	/**
	 * MD_ENV is a one-digit String; index 87 stores the same string under VOTING_ENV.
	 */
	private void fillModelApp_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("MD_ENV", "4");

	}
	/**
	 * Builds the entry at index 57.
	 */
	private void fillBackpackSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillBackpackSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for pack_url.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillBackpackSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 57.
	 */
	private void fillBackpackSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "backpack-sdk");

	}
	/**
	 * Indexes 58, 59 and 61 store this same address under backpack_url, and index 72 stores it
	 * under pack_url.
	 */
	private void fillBackpackSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("pack_url", "https://pack2.apps.example/v0.3");

	}
	/**
	 * Builds the entry at index 58.
	 */
	private void fillFlower(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillFlower_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillFlower_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 58.
	 */
	private void fillFlower_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "flower");

	}
	/**
	 * backpack_url matches index 57's pack_url; the agent value on the next line is kept as a
	 * String of digits, not a number.
	 */
	private void fillFlower_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("backpack_url", "https://pack2.apps.example/v0.3");
			map.put("send_flower_im_agent", "281474976720166");

	}
	/**
	 * Builds the entry at index 59.
	 */
	private void fillLottery(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillLottery_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillLottery_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 59.
	 */
	private void fillLottery_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "lottery");

	}
	/**
	 * trade_url points at a different host from the trade host index 60 uses.
	 */
	private void fillLottery_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("backpack_url", "https://pack2.apps.example/v0.3");
			map.put("lottery_url", "https://lottery.apps.example/v0.2");
			map.put("trade_url", "https://trading.corp.example");

	}
	/**
	 * Builds the entry at index 60.
	 */
	private void fillAddressManage(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillAddressManage_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillAddressManage_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 55 shares this namespace.
	 */
	private void fillAddressManage_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social.component");
			map.put("name", "address-manage");

	}
	/**
	 * Two keys hold the same address.
	 */
	private void fillAddressManage_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("address_api_host", "https://trade.apps.example");
			map.put("trade_host_url", "https://trade.apps.example");

	}
	/**
	 * Builds the entry at index 61.
	 */
	private void fillBackpack(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillBackpack_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for backpack_url.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillBackpack_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 61.
	 */
	private void fillBackpack_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "backpack");

	}
	/**
	 * Same value as index 57's pack_url.
	 */
	private void fillBackpack_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("backpack_url", "https://pack2.apps.example/v0.3");

	}
	/**
	 * Builds the entry at index 62.
	 */
	private void fillAppSetting(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillAppSetting_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillAppSetting_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 62.
	 */
	private void fillAppSetting_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "appsetting");

	}
	/**
	 * Two service names each paired with an address; host_url holds the same value other entries
	 * store under mypage_url.
	 */
	private void fillAppSetting_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_mypage_service_name", "mypage");
			map.put("cs_uploadlog_service_name", "maflogcollection");
			map.put("host_url", "https://mypage.apps.example/v0.1/");
			map.put("maflogcollection_url", "https://log-collector.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 63.
	 */
	private void fillTodolist(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillTodolist_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillTodolist_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 63.
	 */
	private void fillTodolist_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "todolist");

	}
	/**
	 * A service name plus an address ending in an api path.
	 */
	private void fillTodolist_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("IMTODO_CS_SERVICE_NAME", "imtodo");
			map.put("TODOLIST_URL", "https://imtodo.corp.example/api");

	}
	/**
	 * Builds the entry at index 64.
	 */
	private void fillCloudAlbum(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillCloudAlbum_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillCloudAlbum_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 64.
	 */
	private void fillCloudAlbum_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "cloudalbum");

	}
	/**
	 * KEY_CS_SERVER_NAME and KEY_SENSITIVE_SCOPE_CODE hold the same string here.
	 */
	private void fillCloudAlbum_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("CLOUDALBUM_ENVKEY", "https://im-album.apps.example/v0.1");
			map.put("KEY_CS_SERVER_NAME", "im_album");
			map.put("KEY_SENSITIVE_SCOPE_CODE", "im_album");
			map.put("RENRENTONG_ENVKEY", "https://fjedu.apps.example/v0.2/api");

	}
	/**
	 * Builds the entry at index 65.
	 */
	private void fillRemindComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillRemindComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillRemindComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 65.
	 */
	private void fillRemindComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "remindcomponent");

	}
	/**
	 * ALARM_CONFIG_API_BASE_URL_API here includes a version and api path, while the same key at
	 * index 12 holds only the host; REMIND_CONFIG_API_BASE_URL_API has the same value as ALARM
	 * here.
	 */
	private void fillRemindComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ALARM_CONFIG_API_BASE_URL_API", "https://im-notify.apps.example/v1.0/api");
			map.put("REMIND_CONFIG_API_BASE_URL_API", "https://im-notify.apps.example/v1.0/api");
			map.put("REMIND_SERVICE_NAME", "im_reminder");

	}
	/**
	 * Builds the entry at index 66.
	 */
	private void fillPblComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillPblComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 11 matches the 11 puts.
			objectStack.push(new LinkedHashMap<String, Object>(11));
			map.put("properties", objectStack.peek());
			{
				fillPblComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears only here.
	 */
	private void fillPblComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.pbl");
			map.put("name", "pblcomponent");

	}
	/**
	 * dailyPage is dailyHost plus a query and fragment, stored as its own literal; envInt is a
	 * digit held as a String despite the key name.
	 */
	private void fillPblComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("dailyHost", "https://sign-daily-completion.apps.example");
			map.put("dailyPage", "https://sign-daily-completion.apps.example/?_maf_menu_ids=none#/daily");
			map.put("envInt", "8");
			map.put("guardHost", "https://pbl4guard.apps.example");
			map.put("h5Host", "https://pbl-h5-page.apps.example");
			map.put("levelHost", "https://level4culture.apps.example");
			map.put("pblHost", "https://pbl4personal.apps.example");
			map.put("signHost", "https://im-sign.apps.example");
			map.put("signOutHost", "https://sign-out.apps.example");
			map.put("taskHost", "https://pbl4task.apps.example");
			map.put("userHost", "https://pbl4user.apps.example");

	}
	/**
	 * Builds the entry at index 67.
	 */
	private void fillBlessMessagePlugin(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillBlessMessagePlugin_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillBlessMessagePlugin_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 67.
	 */
	private void fillBlessMessagePlugin_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "bless-message-plugin");

	}
	/**
	 * A service name and a versioned base address.
	 */
	private void fillBlessMessagePlugin_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("KEY_CS_SERVER_NAME", "im_dynamic");
			map.put("PROPERTY_BASE_URL", "https://im-dynamic-effect.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 68.
	 */
	private void fillAppMarketBiz(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillAppMarketBiz_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 7 matches the seven puts.
			objectStack.push(new LinkedHashMap<String, Object>(7));
			map.put("properties", objectStack.peek());
			{
				fillAppMarketBiz_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 68.
	 */
	private void fillAppMarketBiz_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "app-market-biz");

	}
	/**
	 * Key styles vary: collection and recommend name addresses without a _host suffix, and
	 * pic_ref_path is an address ending in a static path.
	 */
	private void fillAppMarketBiz_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("app_market_host", "https://elearning-market-gateway.apps.example");
			map.put("appraise_gateway_host", "https://elearning-assessment-gateway.apps.example");
			map.put("collection", "https://assist.apps.example");
			map.put("host", "https://esp-resource-service.apps.example");
			map.put("open_platform_host", "https://openplatform-manage.apps.example");
			map.put("pic_ref_path", "https://cs.corp.example/v0.1/static");
			map.put("recommend", "https://auxo-recommand-service.apps.example");

	}
	/**
	 * Builds the entry at index 69.
	 */
	private void fillElearningAppraisePro(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElearningAppraisePro_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillElearningAppraisePro_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 69.
	 */
	private void fillElearningAppraisePro_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "elearning-appraise-pro");

	}
	/**
	 * GATEWAY_API_URL equals appraise_gateway_host at index 68.
	 */
	private void fillElearningAppraisePro_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("API_URL", "https://elearning-assessment-api.apps.example");
			map.put("GATEWAY_API_URL", "https://elearning-assessment-gateway.apps.example");
			map.put("KEY_SENSITIVE_SCOPE_CODE", "ELEARNING_ASSESSMENT");

	}
	/**
	 * Builds the entry at index 70.
	 */
	private void fillUserLibrary(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillUserLibrary_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Starting capacity 12; a LinkedHashMap grows as entries are added, so the number of
			// puts is not limited by it.
			objectStack.push(new LinkedHashMap<String, Object>(12));
			map.put("properties", objectStack.peek());
			{
				fillUserLibrary_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Its namespace appears only here.
	 */
	private void fillUserLibrary_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.erp");
			map.put("name", "userlibrary");

	}
	/**
	 * Thirteen entries. The cs- keys use hyphens and must be matched exactly, and ioa, jwork and
	 * work each hold the same value as their debug2 counterpart.
	 */
	private void fillUserLibrary_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs-path", "/cocs3");
			map.put("cs-serviceid", "YOUR_CS_SERVICE_ID");
			map.put("cs-servicename", "cocs3");
			map.put("des_key", "YOUR_DES_KEY");
			map.put("ioa", "https://ioa.office.example/");
			map.put("ioadebug2", "https://ioa.office.example/");
			map.put("jwork", "https://jwork.office.example/");
			map.put("jworkdebug2", "https://jwork.office.example/");
			map.put("mobileioa", "https://mobileioa.office.example/");
			map.put("rwork", "https://rwork.office.example/");
			map.put("transaction", "https://transaction-process-tool.apps.example/");
			map.put("work", "https://work.office.example/");
			map.put("workdebug2", "https://work.office.example/");

	}
	/**
	 * Builds the entry at index 71.
	 */
	private void fillQrCode(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillQrCode_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillQrCode_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 71.
	 */
	private void fillQrCode_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "qr-code");

	}
	/**
	 * The scan base ends with a slash; the redirect base ends with its version segment.
	 */
	private void fillQrCode_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("QRCODE_BASE_URL", "https://im-qrcode-redirect.apps.example/v1.0");
			map.put("QRCODE_SCAN_BASE", "https://im-h5-pages.apps.example/qrcode/");

	}
	/**
	 * Builds the entry at index 72.
	 */
	private void fillH5SocialBiz(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillH5SocialBiz_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 10 matches the ten puts.
			objectStack.push(new LinkedHashMap<String, Object>(10));
			map.put("properties", objectStack.peek());
			{
				fillH5SocialBiz_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 72.
	 */
	private void fillH5SocialBiz_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "h5-social-biz");

	}
	/**
	 * Ten addresses, several of which repeat other entries' values without the trailing slash; for
	 * example interaction_url here lacks the slash that index 50 stores.
	 */
	private void fillH5SocialBiz_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("activity_url", "https://activity01.apps.example");
			map.put("cs_url", "https://cs.corp.example/v0.1");
			map.put("emotion_url", "https://im-emotion.apps.example");
			map.put("forum_url", "https://forum.apps.example/v0.1");
			map.put("interaction_url", "https://interaction.apps.example/v0.1");
			map.put("microblog_url", "https://microblog.apps.example/v0.2");
			map.put("news_url", "https://news.apps.example");
			map.put("pack_url", "https://pack2.apps.example/v0.3");
			map.put("uc_url", "https://aqapi.corp.example/v0.93");
			map.put("vorg_url", "https://ucvorg.corp.example/v0.1");

	}
	/**
	 * Builds the entry at index 73.
	 */
	private void fillImH5(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillImH5_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 17 matches the 17 puts.
			objectStack.push(new LinkedHashMap<String, Object>(17));
			map.put("properties", objectStack.peek());
			{
				fillImH5_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 73.
	 */
	private void fillImH5_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "im-h5");

	}
	/**
	 * UC_PREFIX and API_UC_PREFIX hold the same value, which is also uc_url at index 72. ENV is a
	 * plain word, and the three _FACE_PATH keys hold service names, not addresses: OA_FACE_PATH
	 * matches index 12's AGENT_AVATAR_SERVICE and USER_FACE_PATH matches index 0's
	 * CSAvatarInstance.
	 */
	private void fillImH5_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("ACTIVITY_PREFIX", "https://activity01.apps.example/v0.3");
			map.put("AGENT_PREFIX", "https://imagent.corp.example/v0.2");
			map.put("ALBUM_PREFIX", "https://im-album.apps.example/v0.1");
			map.put("API_UC_PREFIX", "https://aqapi.corp.example/v0.93");
			map.put("CDNCS_PREFIX", "https://gcdncs.corp.example/v0.1");
			map.put("CS_PREFIX", "https://cs.corp.example/v0.1");
			map.put("ENV", "product");
			map.put("FRIEND_PREFIX", "https://im-friend.apps.example/v0.1");
			map.put("GROUPSPACE_PREFIX", "https://group-space.apps.example");
			map.put("GROUP_FACE_PATH", "im_group_file");
			map.put("GROUP_PREFIX", "https://imgroup.corp.example/v0.2");
			map.put("IM_H5_PAGES_PREFIX", "https://im-h5-pages.apps.example");
			// The {uid} token is stored literally, and this is the only plain http value in the
			// map.
			map.put("MUTUAL_FRIENDS", "http://im-h5-online.social.web.apps.example/mutualFreinds/?_maf_menu_ids=none&_maf_show_progress_bar=false&uid={uid}");
			map.put("OA_FACE_PATH", "product_content_im_agent_avata");
			map.put("PBL4OTHERS_PREFIX", "https://pbl4others.apps.example/v0.8");
			map.put("UC_PREFIX", "https://aqapi.corp.example/v0.93");
			map.put("USER_FACE_PATH", "cscommon");

	}
	/**
	 * Builds the entry at index 74.
	 */
	private void fillNdPush(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillNdPush_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 3 matches the three puts.
			objectStack.push(new LinkedHashMap<String, Object>(3));
			map.put("properties", objectStack.peek());
			{
				fillNdPush_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 13 uses this namespace as well.
	 */
	private void fillNdPush_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component.im");
			map.put("name", "ndpush");

	}
	/**
	 * PUSH_SERVER_URL is a host with no scheme, and its port is the separate String "1300", so
	 * joining and parsing fall to the consumer.
	 */
	private void fillNdPush_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("KEY_PUSH_SERVICE_URL", "https://push-admin.apps.example");
			map.put("PUSH_SERVER_PORT", "1300");
			map.put("PUSH_SERVER_URL", "s1.push-access.apps.example");

	}
	/**
	 * Builds the entry at index 75.
	 */
	private void fillReportSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillReportSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillReportSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 75.
	 */
	private void fillReportSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "reportsdk");

	}
	/**
	 * Two collection addresses on different hosts; one includes a full api path.
	 */
	private void fillReportSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("QUALITY_REPORT_SERVICE_URL", "https://qc-report-api.apps.example/v1/api/collect");
			map.put("qc_maf_server", "https://qc-report-collection.apps.example/v1");

	}
	/**
	 * Builds the entry at index 76.
	 */
	private void fillConfigure(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillConfigure_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the configuration host.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillConfigure_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 76.
	 */
	private void fillConfigure_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "configure");

	}
	/**
	 * A host root with no path.
	 */
	private void fillConfigure_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("configuration_center_host", "https://config-cfgcenter.apps.example");

	}
	/**
	 * Builds the entry at index 77.
	 */
	private void fillNetworkMonitorServerComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillNetworkMonitorServerComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 0 is a valid start; the map would grow on its first put, and here it stays
			// empty.
			objectStack.push(new LinkedHashMap<String, Object>(0));
			map.put("properties", objectStack.peek());
			{
				fillNetworkMonitorServerComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 77.
	 */
	private void fillNetworkMonitorServerComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "networkmonitorservercomponent");

	}
	/**
	 * Puts nothing, so index 77 carries an empty properties map; the properties key is still
	 * present, which keeps this entry the same shape as the others.
	 */
	private void fillNetworkMonitorServerComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			

	}
	/**
	 * Builds the entry at index 78.
	 */
	private void fillElRescard(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillElRescard_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for resource_config_host.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillElRescard_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 78.
	 */
	private void fillElRescard_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "el-rescard");

	}
	/**
	 * A host root with no version path.
	 */
	private void fillElRescard_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("resource_config_host", "https://resource-config-service.apps.example");

	}
	/**
	 * Builds the entry at index 79.
	 */
	private void fillEleFullscreenVideo(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEleFullscreenVideo_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for the one setting.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillEleFullscreenVideo_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 79.
	 */
	private void fillEleFullscreenVideo_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "ele-fullscreen-video");

	}
	/**
	 * The same resource gateway host as index 16 and as gateway_host at index 37.
	 */
	private void fillEleFullscreenVideo_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("elFullscreenVideo_resourceGateway", "https://resource-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 80.
	 */
	private void fillPointPay(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillPointPay_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillPointPay_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 80.
	 */
	private void fillPointPay_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "pointpay");

	}
	/**
	 * Matches index 32 key for key and value for value; the two maps are separate objects.
	 */
	private void fillPointPay_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("payment_env", "8");
			map.put("wallet_cert", "https://zhifu-res.corp.example");
			map.put("wallet_host", "https://zhifu.corp.example");
			map.put("wallet_protocol_host", "https://pbl-h5-page.apps.example/");

	}
	/**
	 * Builds the entry at index 81.
	 */
	private void fillEduStudyContent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillEduStudyContent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillEduStudyContent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 81.
	 */
	private void fillEduStudyContent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "edu-studycontent");

	}
	/**
	 * Both values use plain http; cs_host ends in a static path with no slash.
	 */
	private void fillEduStudyContent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_host", "http://cdncs.corp.example/v0.1/static");
			map.put("library_host", "http://elearning-study-library-gateway.apps.example");

	}
	/**
	 * Builds the entry at index 82.
	 */
	private void fillImChatRoom(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillImChatRoom_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillImChatRoom_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 82.
	 */
	private void fillImChatRoom_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "imchatroom");

	}
	/**
	 * Same two keys and values as in fillIm_properties at index 12.
	 */
	private void fillImChatRoom_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("CHAT_ROOM_CS_SERVER_NAME", "chatroom");
			map.put("CHAT_ROOM_URL", "https://im-chatroom.apps.example");

	}
	/**
	 * Builds the entry at index 83.
	 */
	private void fillApplePayComponent(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillApplePayComponent_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 2 matches the two settings.
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("properties", objectStack.peek());
			{
				fillApplePayComponent_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 83.
	 */
	private void fillApplePayComponent_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "applepay-component");

	}
	/**
	 * A subset of index 32: only the cert and host entries, with the same values.
	 */
	private void fillApplePayComponent_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("wallet_cert", "https://zhifu-res.corp.example");
			map.put("wallet_host", "https://zhifu.corp.example");

	}
	/**
	 * Builds the entry at index 84.
	 */
	private void fillFriend(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillFriend_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for FRIEND_URL.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillFriend_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Index 0 uses this namespace as well.
	 */
	private void fillFriend_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp");
			map.put("name", "friend");

	}
	/**
	 * Same key and value as FRIEND_URL at index 12.
	 */
	private void fillFriend_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("FRIEND_URL", "https://im-friend.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 85.
	 */
	private void fillTagSdk(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillTagSdk_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 5 matches the five puts.
			objectStack.push(new LinkedHashMap<String, Object>(5));
			map.put("properties", objectStack.peek());
			{
				fillTagSdk_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 85.
	 */
	private void fillTagSdk_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "tag-sdk");

	}
	/**
	 * The three dimension identifiers are digit Strings and TAG_TENANT_ID is a word; all are
	 * Strings, so any numeric comparison needs parsing first.
	 */
	private void fillTagSdk_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("TAG_DIMENSION_GROUP_ID", "293258");
			map.put("TAG_NODE_DIMENSION_ID", "293259");
			map.put("TAG_SERVER_URL", "https://esp-tag.apps.example/v1.0");
			map.put("TAG_TENANT_ID", "oms");
			map.put("TAG_USER_DIMENSION_ID", "293260");

	}
	/**
	 * Builds the entry at index 86.
	 */
	private void fillH5Notice(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillH5Notice_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 8 matches the eight puts.
			objectStack.push(new LinkedHashMap<String, Object>(8));
			map.put("properties", objectStack.peek());
			{
				fillH5Notice_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 86.
	 */
	private void fillH5Notice_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "h5-notice");

	}
	/**
	 * host contains a '#!/' fragment stored literally, and uc_url here holds a different address
	 * from uc_url at index 72.
	 */
	private void fillH5Notice_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cps_url", "https://ndcps.corp.example/v0.1");
			map.put("cs_url", "https://cs.corp.example/v0.1");
			map.put("host", "https://notice2.apps.example/#!/");
			map.put("inst_url", "https://organization-proxy.apps.example/v0.3");
			map.put("mypage_url", "https://mypage.apps.example/v0.1");
			map.put("notice_url", "https://notice.apps.example/v0.2");
			map.put("uc_url", "https://a.corp.example/v1.0");
			map.put("vorg_url", "https://ucvorg.corp.example/v0.1");

	}
	/**
	 * Builds the entry at index 87.
	 */
	private void fillVoting(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillVoting_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 1 for VOTING_ENV.
			objectStack.push(new LinkedHashMap<String, Object>(1));
			map.put("properties", objectStack.peek());
			{
				fillVoting_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Shares its namespace with index 12 and other entries.
	 */
	private void fillVoting_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.social");
			map.put("name", "voting");

	}
	/**
	 * The same one-digit String as MD_ENV at index 56.
	 */
	private void fillVoting_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("VOTING_ENV", "4");

	}
	/**
	 * Builds the entry at index 88.
	 */
	private void fillRnNews(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillRnNews_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 4 matches the four puts.
			objectStack.push(new LinkedHashMap<String, Object>(4));
			map.put("properties", objectStack.peek());
			{
				fillRnNews_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 88.
	 */
	private void fillRnNews_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "rnnews");

	}
	/**
	 * All four addresses end with a slash; news_url here carries a v0.2 path, while index 72's
	 * news_url is the bare host.
	 */
	private void fillRnNews_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("cs_url", "https://cs.corp.example/v0.1/");
			map.put("interaction_url", "https://interaction.apps.example/v0.1/");
			map.put("mypage_url", "https://mypage.apps.example/v0.1/");
			map.put("news_url", "https://news.apps.example/v0.2/");

	}
	/**
	 * Builds the entry at index 89.
	 */
	private void fillVideoLive(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillVideoLive_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 12 matches the 12 puts.
			objectStack.push(new LinkedHashMap<String, Object>(12));
			map.put("properties", objectStack.peek());
			{
				fillVideoLive_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 89.
	 */
	private void fillVideoLive_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "videolive");

	}
	/**
	 * Twelve entries, six of which repeat fillVideoLivePush_properties exactly; the charge, live
	 * and replay addresses are the same value.
	 */
	private void fillVideoLive_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("CS_SERVICE_NAME", "chatroom");
			// This key and the next are put with empty-string values; they still count as entries,
			// which is how the map reaches twelve.
			map.put("SEARCH_PROTAL_KEY", "");
			map.put("SEARCH_SOURCE_KEY", "");
			map.put("VIDEO_CHARGE_SER_URL", "https://im-broadcasts.apps.example/v2");
			map.put("VIDEO_CHATROOM_SER_URL", "https://im-chatroom.apps.example/v2");
			map.put("VIDEO_LIVE_SER_URL", "https://im-broadcasts.apps.example/v2");
			map.put("VIDEO_LIVE_SHARE_URL", "https://mobile-live.apps.example");
			map.put("VIDEO_QUESTION_URL", "https://icr-live-exercise.apps.example");
			map.put("VIDEO_REPLAY_SER_URL", "https://im-broadcasts.apps.example/v2");
			map.put("VIDEO_SHOP_SER_URL", "https://shop2.apps.example/v0.3");
			map.put("VIDEO_USER_CONSUME_SER_URL", "https://guard-gift-order.apps.example/v0.1");
			map.put("VIDEO_USER_PROFIT_SER_URL", "https://guard-gift-reward.apps.example/v0.1");

	}
	/**
	 * Builds the entry at index 90, the last one in the list.
	 */
	private void fillVideoLivePush(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			objectStack.push(new LinkedHashMap<String, Object>(2));
			map.put("component", objectStack.peek());
			{
				fillVideoLivePush_component((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
			// 添加一个Map
			map = (Map<String, Object>) objectStack.peek();
			// Capacity 6 matches the six puts.
			objectStack.push(new LinkedHashMap<String, Object>(6));
			map.put("properties", objectStack.peek());
			{
				fillVideoLivePush_properties((Map<String, Object>) objectStack.peek());
			}
			objectStack.pop();
	}
	/**
	 * Identity pair for index 90.
	 */
	private void fillVideoLivePush_component(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("namespace", "com.nd.sdp.component");
			map.put("name", "videolivepush");

	}
	/**
	 * All six keys and values also appear at index 89; this map leaves out the search, question,
	 * shop, consume and profit keys that index 89 adds.
	 */
	private void fillVideoLivePush_properties(Map<String, Object> map) {
		Stack<Object> objectStack = new Stack<Object>();
		objectStack.push(map);
			map.put("CS_SERVICE_NAME", "chatroom");
			map.put("VIDEO_CHARGE_SER_URL", "https://im-broadcasts.apps.example/v2");
			map.put("VIDEO_CHATROOM_SER_URL", "https://im-chatroom.apps.example/v2");
			map.put("VIDEO_LIVE_SER_URL", "https://im-broadcasts.apps.example/v2");
			map.put("VIDEO_LIVE_SHARE_URL", "https://mobile-live.apps.example");
			map.put("VIDEO_REPLAY_SER_URL", "https://im-broadcasts.apps.example/v2");

	}
}
