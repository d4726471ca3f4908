/*
 * Checks how HallPowerdialogManager sorts power dialog configs into its static lists. A config
 * with game tags goes to the tag list, and one with package names goes to the single-game list. A
 * config with neither, or a null entry, goes to no list. The lists are static, so each test first
 * resets them with initPowerDialogList.
 */
package com.uc108.mobile.gamelibrary.util;

import static org.junit.Assert.assertEquals;

import com.uc108.mobile.gamelibrary.bean.PowerDialogBean;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Game power dialogs go to the tag lists or the single-game lists by what they aim at. */
public class HallPowerdialogManagerTest {

    @Before
    public void setUp() {
        HallPowerdialogManager.initPowerDialogList();
    }

    private static PowerDialogBean dialog(int id, List<String> tags, List<String> packages) {
        PowerDialogBean bean = new PowerDialogBean();
        bean.setConfigId(id);
        bean.setGameTagList(tags);
        bean.setGamePackegeNameList(packages);
        return bean;
    }

    @Test
    public void tagDialogsAndSingleGameDialogsAreSplit() {
        // Covers four cases in one call: tags only, packages only, neither, and a null entry that
        // must be skipped without failing.
        List<PowerDialogBean> dialogs = new ArrayList<>(Arrays.asList(
                dialog(1, Collections.singletonList("5"), null),
                dialog(2, null, Collections.singletonList("com.example.game")),
                dialog(3, null, null),
                null));

        HallPowerdialogManager.dealWithGamePowerDialogBean(dialogs);

        assertEquals(1, HallPowerdialogManager.typeGameClickDialogList.size());
        assertEquals(1, HallPowerdialogManager.typeGameClickDialogList.get(0).getConfigId());
        assertEquals(1, HallPowerdialogManager.singleGameClickDialogList.size());
        assertEquals(2, HallPowerdialogManager.singleGameClickDialogList.get(0).getConfigId());
        // Click dialogs leave typeGameSliverDialogList untouched.
        assertEquals(0, HallPowerdialogManager.typeGameSliverDialogList.size());
    }

    @Test
    public void aNewAnswerReplacesTheLastOne() {
        HallPowerdialogManager.dealWithGameSliverPowerDialogBean(
                Collections.singletonList(dialog(7, Collections.singletonList("1"), null)));
        // An empty answer still replaces the list, so config 7 from the first call does not
        // remain.
        HallPowerdialogManager.dealWithGameSliverPowerDialogBean(new ArrayList<PowerDialogBean>());

        assertEquals(0, HallPowerdialogManager.typeGameSliverDialogList.size());
    }
}
