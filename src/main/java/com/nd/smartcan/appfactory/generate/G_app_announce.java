/*
 * Builds a fixed configuration tree of nested maps and lists on each call and returns its root.
 * The root map holds two lists. "native" has 114 entries. Each pairs a component map (namespace,
 * then name) with per-platform values under "android" and/or "ios", and some also carry a "type".
 * "local-h5" has 5 entries, each with "host", "version" and a component map. A Stack tracks the
 * container being filled: each push both attaches a new container to the current top and makes it
 * the new top, and each pop goes back to the parent. LinkedHashMap and ArrayList keep insertion
 * order, so keys and entries come out in the order they are written below.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies the tree through createMap. The class has no fields, so calls share no state and each
 * call returns a separate tree with equal contents.
 */
public class G_app_announce implements IJsonMapCreator {

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and construction does nothing that
     * createMap relies on.
     */
    public G_app_announce(){
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Gets its result by writing every value in source order through one stack of open containers.
     * Most blocks follow the same six steps: add a new entry map to the list on top, put a nested
     * component map into it, fill namespace and name, pop back to the entry, put the platform
     * values, then pop back to the list. Pushes and pops must balance exactly. One missing pop
     * leaves a map where an ArrayList cast is expected, and the next add throws
     * ClassCastException. One extra pop ends in EmptyStackException.
     */
    @Override
    public Map<String,Object> createMap() {
        
        // Holds only containers that are still being filled. Its depth never exceeds four: root
        // map, one list, one entry map, and that entry's component map.
        Stack<Object> objStack = new Stack<Object>();
        // push(...) returns the pushed container, so it is attached to the current top and becomes the new top; pop() closes it again.

        objStack.push(new LinkedHashMap<String, Object>(2));
        // Keeps the root reachable because the final pop empties the stack. In the statements
        // below, Java evaluates the peek() receiver before the push() argument, so each new
        // container is put into the old top and only then becomes the top. If push ran first, peek
        // would return the new container and it would be stored inside itself. Initial capacities
        // such as 2 or 114 are only sizing hints matching the counts written here, so a wrong
        // count changes allocation, not content.
        Map<String,Object> ret = ((Map<String,Object>)objStack.peek());
        
        {
            ((Map<String,Object>)objStack.peek()).put("native", objStack.push(new ArrayList<Object>(114)));
        }
        
        {
            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "backpack");
            }
            // Steps back from the component map to native entry 0, so the platform puts below land
            // on the entry rather than inside component. The component map now holds namespace
            // then name and is not touched again.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "BackpackComponent");
            // Closes entry 0, so the native list is on top again with size 1. The entry's three
            // keys (component, android, ios) exactly fill its stated capacity of 3.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "qc-block-component");
            }
            // Back to entry 1. Its android value below is the empty string, which still creates
            // the key, so containsKey("android") is true and get returns "" rather than null.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "QCBlockComponent");
            // Ends entry 1 and returns to the list, now size 2. Keys iterate as component,
            // android, ios.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.android.org.server.adapter");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "orgserveradapter");
            }
            // Back to entry 2, which gets android and type but no ios key, so get("ios") on it
            // yields null.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.cq.commonres.UserAdapterComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 2 closed, list size 3. Its third key is type with value library instead of a
            // second platform value.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "bless-message-plugin");
            }
            // Back to entry 3, which, like entry 1, stores an empty android string next to a
            // non-empty ios value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "BlessMessagePluginComponent");
            // Closes entry 3. List size 4, and stack depth is back to 2 (root map and native
            // list).
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.im");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "suspentionwindow");
            }
            // Back to entry 4. It has ios and type but no android key at all, which differs from
            // entries that store an empty android string.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "SuspensionWindowComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 4 closed with keys component, ios, type. List size 5.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "lecture-management2");
            }
            // Back to entry 5, which receives both platform values after its component.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "nd.sdp.elearning.lecture.LectureComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "LectureComponent");
            // Entry 5 closed, list size 6, keys component, android, ios.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.elsearch");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-search");
            }
            // Returns to entry 6. Its component map keeps the insertion order namespace, name like
            // every other one.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.ele.android.search.EleSearchComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearningSearchComponent");
            // Entry 6 closed, list size 7. The top is the native list again, so the next block's
            // ArrayList cast succeeds.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "networkmonitorservercomponent");
            }
            // Back to entry 7, another entry whose android value is the empty string rather than
            // an absent key.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "NetworkMonitorServiceComponent");
            // Entry 7 closed, list size 8.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "backpack-sdk");
            }
            // Back to entry 8, which, like entry 2, pairs an android value with type library and
            // has no ios key.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 8 closed, list size 9.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.hy.android.video");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "video");
            }
            // Back to entry 9. The namespace put above sits only in the component map, never in
            // the entry.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearnVideoComponent");
            // Entry 9 closed, list size 10, still well under the 114 slots the list was created
            // with.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "neworganizationcomponent");
            }
            // Back to entry 10, which receives only an ios value. With component, that makes the
            // two keys its capacity of 2 was sized for.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "OrgTreeForORGSDK");
            // Entry 10 closed with just component and ios. List size 11.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.cloudatlas");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "cloud-atlas-component-bussiness");
            }
            // Back to entry 11 for its android and ios values.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CloudAltasComponent");
            // Entry 11 closed, list size 12.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "im");
            }
            // Back to entry 12. Its component map is complete and is referenced only through the
            // entry from here on.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "IMSComponent");
            // Entry 12 closed, list size 13.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.sensitivewordfilter");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "sensitivewordfilter");
            }
            // Back to entry 13, the first entry sized for four keys: android, ios and type follow
            // component.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.censorsdk.CensorComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "SensitiveWordComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 13 closed with four keys (component, android, ios, type), matching its
            // capacity of 4. List size 14.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-fullscreen-video");
            }
            // Back to entry 14.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearningFullscreenVideoComponent");
            // Entry 14 closed, list size 15, keys component, android, ios.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "im-orgtree-plugin");
            }
            // Back to entry 15. The two puts below target the entry because the component map is
            // no longer on top.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.uc.OrgTreeComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "OrgTreeComponent");
            // Entry 15 closed, list size 16.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "nduccomponent");
            }
            // Back to entry 16.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.uc.nduc.NdUcComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "NDUCCComponent");
            // Entry 16 closed, list size 17. Stack depth is 2.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "payment");
            }
            // Back to entry 17 for both platform values.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "NDPaymentComponent");
            // Entry 17 closed, list size 18.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "iappay");
            }
            // Back to entry 18, another two-key entry that gets only ios after component.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUPApplePayKit");
            // Entry 18 closed with keys component, ios. List size 19.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "wallet");
            }
            // Back to entry 19.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "WalletComponent");
            // Entry 19 closed, list size 20.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "social-blacklist");
            }
            // Back to entry 20. Its android value is empty but present, so it iterates as
            // component, android, ios like a fully filled entry.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "SocialBlacklistSDK");
            // Entry 20 closed, list size 21.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "reportsdk");
            }
            // Back to entry 21.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.quaviro.maf.QcMafComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "QualityReportSDKComponent");
            // Entry 21 closed, list size 22.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-course");
            }
            // Back to entry 22.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.course.CourseComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearnCourse2Component");
            // Entry 22 closed, list size 23.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "translation");
            }
            // Back to entry 23 to add android and ios.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.translation.TranslationComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "TCTranslateComponent");
            // Entry 23 closed, list size 24.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "forum");
            }
            // Back to entry 24. The component map just filled sits at key component of this entry.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.forum.ForumComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ForumComponent");
            // Entry 24 closed, list size 25.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearn-enroll");
            }
            // Back to entry 25.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.enroll.EnrollComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearnEnroll2Component");
            // Entry 25 closed, list size 26.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "videolive");
            }
            // Back to entry 26.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.live.SmartLiveComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "VideoLiveComponent");
            // Entry 26 closed, list size 27.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.hy");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning");
            }
            // Back to entry 27. Its namespace value is shorter than most, which does not affect
            // the shape.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELMUCComplexTab");
            // Entry 27 closed, list size 28.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-configs");
            }
            // Back to entry 28.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.configs.ConfigsComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearningConfigManager");
            // Entry 28 closed, list size 29.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "mui-load");
            }
            // Back to entry 29, which pairs ios with type library and has no android key.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUILoadView");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 29 closed with keys component, ios, type. List size 30.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "videolivepush");
            }
            // Back to entry 30.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.livepush.SmartLivePushComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "VideoLivePushComponent");
            // Entry 30 closed, list size 31.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "weibo");
            }
            // Back to entry 31.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.weibo.WeiboComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MicroBlogComponent");
            // Entry 31 closed, list size 32.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.im");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ndpush");
            }
            // Back to entry 32. The namespace above differs from the plain component namespace but
            // is just another string value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.im.push.IMPushComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "XPushComponent");
            // Entry 32 closed, list size 33.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "local-data-management");
            }
            // Back to entry 33.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.download.DownloadComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearning_ELDMComponent");
            // Entry 33 closed, list size 34.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "applepay-component");
            }
            // Back to entry 34, a two-key entry that receives only ios.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ApplePayComponent");
            // Entry 34 closed with component and ios. List size 35.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "app-market-biz");
            }
            // Back to entry 35.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.ele.android.market.AppMarketComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "AppMarketNativeComponent");
            // Entry 35 closed, list size 36.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.im");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "im-coresdk");
            }
            // Back to entry 36.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.coresdk.component.IMCoreComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "IMSDKComponent");
            // Entry 36 closed, list size 37.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.elearning");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "exam-center");
            }
            // Back to entry 37.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "elearn_assessmentComponent");
            // Entry 37 closed, list size 38.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-exam-player");
            }
            // Back to entry 38.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearning_EXPComponent");
            // Entry 38 closed, list size 39.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "uc-avatar-edit");
            }
            // Back to entry 39 for android and ios.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.uc.avataredit.UcAvatarEditComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIAvatarEditor");
            // Entry 39 closed, list size 40.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ui-universal-popup");
            }
            // Back to entry 40, sized 4 for android, ios and type after component.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_popup.CommonPopupComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "BirthdayWishesComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 40 closed with four keys. List size 41.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "collection");
            }
            // Back to entry 41.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_collections.CollectionsComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CollectionComponent");
            // Entry 41 closed, list size 42.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "custom-form");
            }
            // Back to entry 42.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "nd.sdp.elearning.autoform.TheComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "custom_form_iOS");
            // Entry 42 closed, list size 43.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.smartcan.appfactory");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "main_component");
            }
            // Back to entry 43. Its namespace matches this class's own package, but the code
            // treats it as an ordinary value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.component.MainComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "APFMainComponent");
            // Entry 43 closed, list size 44.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-pay-component");
            }
            // Back to entry 44.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.elearning.paycomponent.ElPaycomponentComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearn_Pay_Component");
            // Entry 44 closed, list size 45.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "video-player-sdk");
            }
            // Back to entry 45.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELMediaSDKComponent");
            // Entry 45 closed, list size 46.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "imchatroom");
            }
            // Back to entry 46. Here android and ios receive the same simple class name, stored as
            // two independent string values.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.appFactoryComponent.ICRComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ICRComponent");
            // Entry 46 closed, list size 47.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-resources-activity");
            }
            // Back to entry 47.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELEResourcesAcivityComponent");
            // Entry 47 closed, list size 48.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "messageadetectionplugin");
            }
            // Back to entry 48, whose android value is the empty string.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "messageAnimationComponent");
            // Entry 48 closed, list size 49.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-share");
            }
            // Back to entry 49.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.share.ShareComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "elearn_interactComponment");
            // Entry 49 closed, list size 50, less than half of the reserved 114.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "cmtirt-sdk");
            }
            // Back to entry 50, which gets android plus type library and no ios key.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.cmtirt.CmtirtSdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 50 closed with keys component, android, type. List size 51.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "mui-audio");
            }
            // Back to entry 51. It combines an empty android string, an ios value and type
            // library, four keys in all.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIAudioView");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 51 closed, matching its capacity of 4. List size 52.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "userinfo-view-single-app");
            }
            // Back to entry 52, another four-key entry with every platform value non-empty.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "UserViewGroupComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 52 closed, list size 53.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "h5-notice");
            }
            // Back to entry 53. The same namespace and name pair also appears later in local-h5.
            // The two lists are separate, and nothing here merges or checks duplicates.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.notice.NoticeH5Component");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "NoticeH5Component");
            // Entry 53 closed, list size 54.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "common_skin_component");
            }
            // Back to entry 54.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.common.res.CommonResComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CommonSkinComponent");
            // Entry 54 closed, list size 55.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.appfactory");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "jssdk");
            }
            // Back to entry 55.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "APFJavascriptSDKComponent");
            // Entry 55 closed, list size 56.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.elearning");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "train");
            }
            // Back to entry 56.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "elearn_traincertComponent");
            // Entry 56 closed, list size 57.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "cloudalbum");
            }
            // Back to entry 57.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CloudPhotoAlbumComponent");
            // Entry 57 closed, list size 58.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "address-manage");
            }
            // Back to entry 58, sized 4 for android, ios and type.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.addressmanager.AddressManageComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "AddressManageComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 58 closed with four keys. List size 59.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "groupshareplug-in");
            }
            // Back to entry 59.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "GroupShareComponent");
            // Entry 59 closed, list size 60.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "qcapplanuchsdkbiz");
            }
            // Back to entry 60, whose android value is empty but present.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "QCAppLanuchSDKComponent");
            // Entry 60 closed, list size 61.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "catalogservice");
            }
            // Back to entry 61, again with an empty android string.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CACCatalogComponent");
            // Entry 61 closed, list size 62.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "demo-rn");
            }
            // Back to entry 62.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.rncommon.demo.RNCommonComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "RNCommonComponent");
            // Entry 62 closed, list size 63.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-qa");
            }
            // Back to entry 63.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearn_QAComponment");
            // Entry 63 closed, list size 64.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "socialShare");
            }
            // Back to entry 64. Its name value has a capital letter, and map keys and values are
            // stored exactly as written, with case kept.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.socialshare.config.ShareComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "SocialShareComponent");
            // Entry 64 closed, list size 65.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "aggregationsearchcomponent");
            }
            // Back to entry 65, a four-key entry with type library.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "AggregateSearchComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 65 closed, list size 66.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "rewardcenter");
            }
            // Back to entry 66, also four keys ending in type.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.rewardcentersdk.RewardcenterSdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "PrivilegeSDK");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 66 closed, list size 67.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.pbl");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "pblcomponent");
            }
            // Back to entry 67.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "pbl_component");
            // Entry 67 closed, list size 68.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "tag-sdk");
            }
            // Back to entry 68, with an empty android value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "TagsManager");
            // Entry 68 closed, list size 69.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component.common");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "nd-avatarloader");
            }
            // Back to entry 69. Empty android, an ios value and type library make four keys.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIAvatar");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 69 closed, list size 70.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.library");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "cscom");
            }
            // Back to entry 70.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.cs.CsComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CSComponent");
            // Entry 70 closed, list size 71.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-appraise-pro");
            }
            // Back to entry 71.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.appraise.AppraiseComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "EleAppraiseComponent");
            // Entry 71 closed, list size 72.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "edu-studycontent");
            }
            // Back to entry 72.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.content.lib.player.ContentLibPlayerComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "edu_contentlib_component");
            // Entry 72 closed, list size 73.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "countryselect");
            }
            // Back to entry 73, four keys with type library.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.countryselect.CountrySelectComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUICountrySelect");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 73 closed, list size 74.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "voicetransform");
            }
            // Back to entry 74.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.audio.transform.AudioTranComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "VoiceTransfromComponent");
            // Entry 74 closed, list size 75.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "appsetting");
            }
            // Back to entry 75.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.setting.guide.SettingComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "AppSettingComponent");
            // Entry 75 closed, list size 76.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "mix-gateway-biz");
            }
            // Back to entry 76.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "APIGatewayComponent");
            // Entry 76 closed, list size 77.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "muitiplephoto");
            }
            // Back to entry 77. Empty android, an ios value and type library, four keys in all.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIPhotosBridge");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 77 closed, list size 78.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-certificate");
            }
            // Back to entry 78.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearn_Certificate_Component");
            // Entry 78 closed, list size 79.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ui-text-editor");
            }
            // Back to entry 79, the only native entry whose ios value is the empty string; android
            // holds the non-empty value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_texteditor.TextEditorComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 79 closed with component, android, ios, type. List size 80.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "e-exercise-course");
            }
            // Back to entry 80.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.ele.exercise.sdp.EleExerciseComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearn_ExerciseCourse_Component");
            // Entry 80 closed, list size 81.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.pbl");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "weixinpay");
            }
            // Back to entry 81, with an empty android string beside its ios value.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "StartupComponent");
            // Entry 81 closed, list size 82.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "rbaccmp");
            }
            // Back to entry 82, four keys ending with type library.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.social.rbac.RBACComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "RbacComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 82 closed, list size 83.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.pbl");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "alipay");
            }
            // Back to entry 83. Its android value is empty.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "alipay");
            // Entry 83 closed, list size 84.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "pointpay");
            }
            // Back to entry 84, a two-key entry that gets only ios.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "PointPay_Component");
            // Entry 84 closed with component and ios. List size 85.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "imagepicker");
            }
            // Back to entry 85. Empty android, ios and type make four keys.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIPhotoSelector");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 85 closed, list size 86.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.hy.android");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "reader");
            }
            // Back to entry 86.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.reader.biz.ReaderComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearnDocumentComponent");
            // Entry 86 closed, list size 87.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-businesscourse");
            }
            // Back to entry 87.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.lesson.ELessonComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELearningNewCourseComponent");
            // Entry 87 closed, list size 88.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "mypagesdk");
            }
            // Back to entry 88, which carries android and type library but no ios key.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.pagesdk.MypageSdkComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 88 closed with component, android, type. List size 89.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.erp");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "userlibrary");
            }
            // Back to entry 89.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.erp.service.CloudPersonComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CLOfficeComponent");
            // Entry 89 closed, list size 90.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "text-editor-censor-plugin");
            }
            // Back to entry 90, the only native entry that receives android alone, giving it the
            // two keys its capacity was sized for.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
            // Entry 90 closed with keys component and android, so get("ios") on it returns null.
            // List size 91.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "friend");
            }
            // Back to entry 91.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.im.friend.ui.FriendComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "IMFriendComponent");
            // Entry 91 closed, list size 92.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "mui-videocontroller");
            }
            // Back to entry 92, four keys with type library.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.social.mediaRecorder.VideoComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUIVideoSupportComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 92 closed, list size 93.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "todolist");
            }
            // Back to entry 93.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.todoui.component.TDLComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ToDoListComponent");
            // Entry 93 closed, list size 94.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-compulsory-learning-business");
            }
            // Back to entry 94.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "nd.sdp.elearning.studytasks.ElStudyTasksComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ElearningMyTask_Componment");
            // Entry 94 closed, list size 95.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "lottery");
            }
            // Back to entry 95.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "LotteryComponent");
            // Entry 95 closed, list size 96.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "uc_component");
            }
            // Back to entry 96.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.uc.UcComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "UCComponent");
            // Entry 96 closed, list size 97.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "remindcomponent");
            }
            // Back to entry 97.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.im.remind.appFactory.RemindComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ReminderComponent");
            // Entry 97 closed, list size 98.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "el-rescard");
            }
            // Back to entry 98.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "el_rescard_ios_Component");
            // Entry 98 closed, list size 99.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "elearning-barrier");
            }
            // Back to entry 99.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELBR_Component");
            // Entry 99 closed, list size 100.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "rnnews");
            }
            // Back to entry 100.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.rnnews.common.RNNewsComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "RNNewsComponent");
            // Entry 100 closed, list size 101.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "qr-code");
            }
            // Back to entry 101.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.qrcode.module.QRCodeComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "QRCodeComponent");
            // Entry 101 closed, list size 102.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ndvote");
            }
            // Back to entry 102.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.ndvote.VoteComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "NDVoteComponent");
            // Entry 102 closed, list size 103.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-note");
            }
            // Back to entry 103.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.ele.android.note.NoteComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ENTNoteComponent");
            // Entry 103 closed, list size 104.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "flower");
            }
            // Back to entry 104.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.android.flower.FlowerComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "SendFlowerComponent");
            // Entry 104 closed, list size 105.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.courseware");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "courseware-exercise-weaver");
            }
            // Back to entry 105, sized 4 for android, ios and type.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ExerciseWeaverComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 105 closed, list size 106.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.hy");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "e-exam");
            }
            // Back to entry 106.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.ele.exam.ExamComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "elearn_examComponent");
            // Entry 106 closed, list size 107.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(2)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "livecommonsdk");
            }
            // Back to entry 107, the last native entry with only ios after component.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "VideoLiveCommonSDK");
            // Entry 107 closed with two keys. List size 108.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.edu.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "el-router");
            }
            // Back to entry 108.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.edu.router.sdk.EleRouterComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "ELERouterComponent");
            // Entry 108 closed, list size 109.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "configure");
            }
            // Back to entry 109.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CCCConfigurationCentralComponent");
            // Entry 109 closed, list size 110.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(4)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.courseware");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "courseware-exercise-master");
            }
            // Back to entry 110, four keys ending in type library.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "CoursewareExerciseMasterComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("type", "library");
            // Entry 110 closed, list size 111.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "ele-my-study");
            }
            // Back to entry 111.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "Elearn_my_studyComponent");
            // Entry 111 closed, list size 112.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "appfontcomponent");
            }
            // Back to entry 112.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.appfont.component.FontSizeComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "MUPAppFontComponent");
            // Entry 112 closed, list size 113.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social3");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "orgs");
            }
            // Back to entry 113, the last native entry.
            objStack.pop();
            ((LinkedHashMap<String,Object>)objStack.peek()).put("android", "com.nd.social3.org.internal.OrgComponent");
            ((LinkedHashMap<String,Object>)objStack.peek()).put("ios", "OrgComponent");
            // Entry 113 closed. The native list now has 114 entries, exactly its initial capacity,
            // and is on top again.
            objStack.pop();
        }
        // Closes the native list, dropping depth to 1 so the next put targets the root map.
        // Without this pop, local-h5 would be cast as a Map while the top is an ArrayList, and it
        // would fail.
        objStack.pop();

        {
            ((Map<String,Object>)objStack.peek()).put("local-h5", objStack.push(new ArrayList<Object>(5)));
        }
        
        {
            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("host", "");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("version", "3.6.6");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "voting");
            }
            // Back from the component map to local-h5 entry 0. Here host and version were put
            // before component, so the entry iterates host, version, component. That is the
            // reverse of native, where component comes first.
            objStack.pop();
            // Closes local-h5 entry 0 with nothing added after its component. List size 1. Host
            // holds the empty string, which is still a present key.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("host", "");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("version", "1.59.3");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "model-app");
            }
            // Back to local-h5 entry 1. Its host and version are already set, so no further puts
            // follow.
            objStack.pop();
            // Entry 1 closed, list size 2. Version values are plain strings, so no numeric parsing
            // or comparison happens here.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("host", "");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("version", "17.0.46");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "h5-notice");
            }
            // Back to local-h5 entry 2. Its namespace and name pair equals native entry 53's, yet
            // the two component maps are distinct objects.
            objStack.pop();
            // Entry 2 closed, list size 3.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("host", "");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("version", "12.9.32");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.sdp.component");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "h5-social-biz");
            }
            // Back to local-h5 entry 3.
            objStack.pop();
            // Entry 3 closed, list size 4.
            objStack.pop();

            {
                ((ArrayList<Object>)objStack.peek()).add(objStack.push(new LinkedHashMap<String, Object>(3)));
            }
            ((LinkedHashMap<String, Object>)objStack.peek()).put("host", "");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("version", "2.1.3");
            ((LinkedHashMap<String, Object>)objStack.peek()).put("component", objStack.push(new LinkedHashMap<String, Object>(2)));
            {
                ((LinkedHashMap<String, Object>)objStack.peek()).put("namespace", "com.nd.social");
                ((LinkedHashMap<String, Object>)objStack.peek()).put("name", "im-h5");
            }
            // Back to local-h5 entry 4, the last one.
            objStack.pop();
            // Entry 4 closed. The list holds 5 entries, matching its capacity, and every host
            // value is the empty string.
            objStack.pop();
        }
        // Pops the root map and leaves the stack empty, so the pushes and pops balance. After this
        // the tree is reachable only through ret.
        objStack.pop();
        
        // Returns the root with keys in the order native, local-h5. The maps and lists built above
        // go to the caller as they are, unwrapped and still mutable.
        return ret;
    }
}
