/*
 * Turns lists of dictionary items into id, key or value lists and lookup maps, translates integer
 * ids between two numbering schemes through a fixed table and its inverse, and writes one
 * dictionary's item tree to text files. The list and map helpers are independent: each makes one
 * pass over its input and builds a new collection. The table transMap is filled during class
 * initialization, and transFMap is built from it straight after, so both are read-only shared
 * state behind getTransId and getTransFId. exportDic gets services from the application context,
 * reads the ATTRIBUTE_DICT dictionary's top-level items and hands each one to exportDicItem, which
 * writes that item's children into one file. main runs this against a fixed folder.
 */
package td.enterprise.dmp.common.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import td.enterprise.console.core.entity.admin.Dic;
import td.enterprise.console.core.entity.admin.DicItem;
import td.enterprise.console.core.entity.admin.DicItemColl;
import td.enterprise.console.core.service.admin.DicItemService;
import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.common.ApplicationContextManager;

/**
 * Holds only static members. Both translation maps are built when the class is first initialized,
 * so the first use of any method also pays for filling them.
 */
public class DicUtil {
    /**
     * Maps one id to another for getTransId. It is built with double-brace initialization: an
     * anonymous HashMap subclass runs its instance block, and the puts happen in source order.
     * Where a key is put more than once, the last put replaces the earlier value, so the code
     * below the first repeat must be read to its end to know a key's final entry.
     */
    private static Map<Integer, Integer> transMap = new HashMap<>() {{
        put(68, 10);
        put(69, 11);
        put(70, 12);
        put(71, 13);
        put(72, 14);
        put(73, 15);
        put(74, 16);
        put(75, 17);
        put(76, 18);
        put(77, 19);
        put(65, 2701);
        put(66, 2702);
        put(79, 1200);
        put(80, 1201);
        put(81, 1202);
        put(82, 1203);
        put(83, 1204);
        put(84, 1205);
        put(85, 1206);
        put(87, 3101);
        put(88, 3102);
        put(89, 3103);
        put(91, 2900);
        put(92, 2901);
        put(93, 2902);
        put(94, 2903);
        put(95, 2904);
        put(96, 2905);
        put(97, 2906);
        put(99, 801);
        put(100, 802);
        put(102, 1301);
        put(103, 1302);
        put(104, 1303);
        put(105, 1304);
        put(106, 1305);
        put(107, 1306);
        put(108, 1307);
        put(109, 1308);
        put(110, 1309);
        put(111, 1310);
        put(112, 1311);
        put(113, 1312);
        put(114, 1313);
        put(115, 1314);
        put(116, 1315);
        put(117, 1316);
        put(118, 1317);
        put(119, 1318);
        put(120, 1319);
        put(121, 1320);
        put(122, 1321);
        put(123, 1322);
        put(124, 1323);
        put(125, 1324);
        put(126, 1325);
        put(127, 1326);
        put(128, 1327);
        put(129, 1328);
        put(130, 1329);
        put(131, 1330);
        put(132, 1331);
        put(134, 3501);
        put(135, 3502);
        put(137, 3201);
        put(138, 3202);
        put(140, 1101);
        put(141, 1102);
        put(143, 1001);
        put(144, 1002);
        put(146, 1501);
        put(147, 1502);
        put(148, 1503);
        put(150, 2501);
        put(151, 2502);
        put(152, 2503);
        put(153, 2504);
        put(154, 2505);
        // These five puts repeat the ones just above with the same values, so the map does not
        // change.
        put(150, 2501);
        put(151, 2502);
        put(152, 2503);
        put(153, 2504);
        put(154, 2505);
        put(156, 1401);
        put(157, 1402);
        put(158, 1403);
        put(160, 2601);
        put(161, 2602);
        put(163, 301);
        put(164, 302);
        put(165, 303);
        put(166, 304);
        put(167, 305);
        put(168, 306);
        put(169, 307);
        put(171, 2801);
        put(172, 2802);
        put(174, 201);
        put(175, 202);
        put(176, 203);
        put(177, 204);
        put(178, 205);
        put(179, 206);
        put(180, 207);
        put(182, 3601);
        put(183, 3602);
        // Each pair of keys here is put twice with two successive values, and only the second
        // survives. 185 and 186 both end at 20002, 187 and 188 at 20022, and so on up to 195 and
        // 196 at 20102. Values such as 20001 are therefore absent from the finished map and from
        // its inverse.
        put(185, 20001);
        put(186, 20001);
        put(185, 20002);
        put(186, 20002);
        put(187, 20021);
        put(188, 20021);
        put(187, 20022);
        put(188, 20022);
        put(189, 20041);
        put(190, 20041);
        put(189, 20042);
        put(190, 20042);
        put(191, 20061);
        put(192, 20061);
        put(191, 20062);
        put(192, 20062);
        put(193, 20081);
        put(194, 20081);
        put(193, 20082);
        put(194, 20082);
        put(195, 20101);
        put(196, 20101);
        put(195, 20102);
        put(196, 20102);
        // Keys 197 to 207 are rewritten once for each value from 20121 to 20131. After all eleven
        // rounds, every one of them maps to 20131, and none of the intermediate values remains.
        put(197, 20121);
        put(198, 20121);
        put(199, 20121);
        put(200, 20121);
        put(201, 20121);
        put(202, 20121);
        put(203, 20121);
        put(204, 20121);
        put(205, 20121);
        put(206, 20121);
        put(207, 20121);
        put(197, 20122);
        put(198, 20122);
        put(199, 20122);
        put(200, 20122);
        put(201, 20122);
        put(202, 20122);
        put(203, 20122);
        put(204, 20122);
        put(205, 20122);
        put(206, 20122);
        put(207, 20122);
        put(197, 20123);
        put(198, 20123);
        put(199, 20123);
        put(200, 20123);
        put(201, 20123);
        put(202, 20123);
        put(203, 20123);
        put(204, 20123);
        put(205, 20123);
        put(206, 20123);
        put(207, 20123);
        put(197, 20124);
        put(198, 20124);
        put(199, 20124);
        put(200, 20124);
        put(201, 20124);
        put(202, 20124);
        put(203, 20124);
        put(204, 20124);
        put(205, 20124);
        put(206, 20124);
        put(207, 20124);
        put(197, 20125);
        put(198, 20125);
        put(199, 20125);
        put(200, 20125);
        put(201, 20125);
        put(202, 20125);
        put(203, 20125);
        put(204, 20125);
        put(205, 20125);
        put(206, 20125);
        put(207, 20125);
        put(197, 20126);
        put(198, 20126);
        put(199, 20126);
        put(200, 20126);
        put(201, 20126);
        put(202, 20126);
        put(203, 20126);
        put(204, 20126);
        put(205, 20126);
        put(206, 20126);
        put(207, 20126);
        put(197, 20127);
        put(198, 20127);
        put(199, 20127);
        put(200, 20127);
        put(201, 20127);
        put(202, 20127);
        put(203, 20127);
        put(204, 20127);
        put(205, 20127);
        put(206, 20127);
        put(207, 20127);
        put(197, 20128);
        put(198, 20128);
        put(199, 20128);
        put(200, 20128);
        put(201, 20128);
        put(202, 20128);
        put(203, 20128);
        put(204, 20128);
        put(205, 20128);
        put(206, 20128);
        put(207, 20128);
        put(197, 20129);
        put(198, 20129);
        put(199, 20129);
        put(200, 20129);
        put(201, 20129);
        put(202, 20129);
        put(203, 20129);
        put(204, 20129);
        put(205, 20129);
        put(206, 20129);
        put(207, 20129);
        put(197, 20130);
        put(198, 20130);
        put(199, 20130);
        put(200, 20130);
        put(201, 20130);
        put(202, 20130);
        put(203, 20130);
        put(204, 20130);
        put(205, 20130);
        put(206, 20130);
        put(207, 20130);
        put(197, 20131);
        put(198, 20131);
        put(199, 20131);
        put(200, 20131);
        put(201, 20131);
        put(202, 20131);
        put(203, 20131);
        put(204, 20131);
        put(205, 20131);
        put(206, 20131);
        put(207, 20131);
        // The same overwrite pattern applies to these pairs: 208 and 209 end at 20142, 210 and 211
        // at 20162, and 212 and 213 at 20182.
        put(208, 20141);
        put(209, 20141);
        put(208, 20142);
        put(209, 20142);
        put(210, 20161);
        put(211, 20161);
        put(210, 20162);
        put(211, 20162);
        put(212, 20181);
        put(213, 20181);
        put(212, 20182);
        put(213, 20182);
        // Keys 214 to 224 pass through 20201 up to 20211 and all finish at 20211.
        put(214, 20201);
        put(215, 20201);
        put(216, 20201);
        put(217, 20201);
        put(218, 20201);
        put(219, 20201);
        put(220, 20201);
        put(221, 20201);
        put(222, 20201);
        put(223, 20201);
        put(224, 20201);
        put(214, 20202);
        put(215, 20202);
        put(216, 20202);
        put(217, 20202);
        put(218, 20202);
        put(219, 20202);
        put(220, 20202);
        put(221, 20202);
        put(222, 20202);
        put(223, 20202);
        put(224, 20202);
        put(214, 20203);
        put(215, 20203);
        put(216, 20203);
        put(217, 20203);
        put(218, 20203);
        put(219, 20203);
        put(220, 20203);
        put(221, 20203);
        put(222, 20203);
        put(223, 20203);
        put(224, 20203);
        put(214, 20204);
        put(215, 20204);
        put(216, 20204);
        put(217, 20204);
        put(218, 20204);
        put(219, 20204);
        put(220, 20204);
        put(221, 20204);
        put(222, 20204);
        put(223, 20204);
        put(224, 20204);
        put(214, 20205);
        put(215, 20205);
        put(216, 20205);
        put(217, 20205);
        put(218, 20205);
        put(219, 20205);
        put(220, 20205);
        put(221, 20205);
        put(222, 20205);
        put(223, 20205);
        put(224, 20205);
        put(214, 20206);
        put(215, 20206);
        put(216, 20206);
        put(217, 20206);
        put(218, 20206);
        put(219, 20206);
        put(220, 20206);
        put(221, 20206);
        put(222, 20206);
        put(223, 20206);
        put(224, 20206);
        put(214, 20207);
        put(215, 20207);
        put(216, 20207);
        put(217, 20207);
        put(218, 20207);
        put(219, 20207);
        put(220, 20207);
        put(221, 20207);
        put(222, 20207);
        put(223, 20207);
        put(224, 20207);
        put(214, 20208);
        put(215, 20208);
        put(216, 20208);
        put(217, 20208);
        put(218, 20208);
        put(219, 20208);
        put(220, 20208);
        put(221, 20208);
        put(222, 20208);
        put(223, 20208);
        put(224, 20208);
        put(214, 20209);
        put(215, 20209);
        put(216, 20209);
        put(217, 20209);
        put(218, 20209);
        put(219, 20209);
        put(220, 20209);
        put(221, 20209);
        put(222, 20209);
        put(223, 20209);
        put(224, 20209);
        put(214, 20210);
        put(215, 20210);
        put(216, 20210);
        put(217, 20210);
        put(218, 20210);
        put(219, 20210);
        put(220, 20210);
        put(221, 20210);
        put(222, 20210);
        put(223, 20210);
        put(224, 20210);
        put(214, 20211);
        put(215, 20211);
        put(216, 20211);
        put(217, 20211);
        put(218, 20211);
        put(219, 20211);
        put(220, 20211);
        put(221, 20211);
        put(222, 20211);
        put(223, 20211);
        put(224, 20211);
        // Keys 225 to 235 pass through 20221 up to 20231 and all finish at 20231.
        put(225, 20221);
        put(226, 20221);
        put(227, 20221);
        put(228, 20221);
        put(229, 20221);
        put(230, 20221);
        put(231, 20221);
        put(232, 20221);
        put(233, 20221);
        put(234, 20221);
        put(235, 20221);
        put(225, 20222);
        put(226, 20222);
        put(227, 20222);
        put(228, 20222);
        put(229, 20222);
        put(230, 20222);
        put(231, 20222);
        put(232, 20222);
        put(233, 20222);
        put(234, 20222);
        put(235, 20222);
        put(225, 20223);
        put(226, 20223);
        put(227, 20223);
        put(228, 20223);
        put(229, 20223);
        put(230, 20223);
        put(231, 20223);
        put(232, 20223);
        put(233, 20223);
        put(234, 20223);
        put(235, 20223);
        put(225, 20224);
        put(226, 20224);
        put(227, 20224);
        put(228, 20224);
        put(229, 20224);
        put(230, 20224);
        put(231, 20224);
        put(232, 20224);
        put(233, 20224);
        put(234, 20224);
        put(235, 20224);
        put(225, 20225);
        put(226, 20225);
        put(227, 20225);
        put(228, 20225);
        put(229, 20225);
        put(230, 20225);
        put(231, 20225);
        put(232, 20225);
        put(233, 20225);
        put(234, 20225);
        put(235, 20225);
        put(225, 20226);
        put(226, 20226);
        put(227, 20226);
        put(228, 20226);
        put(229, 20226);
        put(230, 20226);
        put(231, 20226);
        put(232, 20226);
        put(233, 20226);
        put(234, 20226);
        put(235, 20226);
        put(225, 20227);
        put(226, 20227);
        put(227, 20227);
        put(228, 20227);
        put(229, 20227);
        put(230, 20227);
        put(231, 20227);
        put(232, 20227);
        put(233, 20227);
        put(234, 20227);
        put(235, 20227);
        put(225, 20228);
        put(226, 20228);
        put(227, 20228);
        put(228, 20228);
        put(229, 20228);
        put(230, 20228);
        put(231, 20228);
        put(232, 20228);
        put(233, 20228);
        put(234, 20228);
        put(235, 20228);
        put(225, 20229);
        put(226, 20229);
        put(227, 20229);
        put(228, 20229);
        put(229, 20229);
        put(230, 20229);
        put(231, 20229);
        put(232, 20229);
        put(233, 20229);
        put(234, 20229);
        put(235, 20229);
        put(225, 20230);
        put(226, 20230);
        put(227, 20230);
        put(228, 20230);
        put(229, 20230);
        put(230, 20230);
        put(231, 20230);
        put(232, 20230);
        put(233, 20230);
        put(234, 20230);
        put(235, 20230);
        put(225, 20231);
        put(226, 20231);
        put(227, 20231);
        put(228, 20231);
        put(229, 20231);
        put(230, 20231);
        put(231, 20231);
        put(232, 20231);
        put(233, 20231);
        put(234, 20231);
        put(235, 20231);
        // 236 and 237 end at 20242. Keys 238 to 252 then cycle through 20262 to 20276 and all
        // finish at 20276.
        put(236, 20241);
        put(237, 20241);
        put(236, 20242);
        put(237, 20242);
        put(238, 20262);
        put(239, 20262);
        put(240, 20262);
        put(241, 20262);
        put(242, 20262);
        put(243, 20262);
        put(244, 20262);
        put(245, 20262);
        put(246, 20262);
        put(247, 20262);
        put(248, 20262);
        put(249, 20262);
        put(250, 20262);
        put(251, 20262);
        put(252, 20262);
        put(238, 20263);
        put(239, 20263);
        put(240, 20263);
        put(241, 20263);
        put(242, 20263);
        put(243, 20263);
        put(244, 20263);
        put(245, 20263);
        put(246, 20263);
        put(247, 20263);
        put(248, 20263);
        put(249, 20263);
        put(250, 20263);
        put(251, 20263);
        put(252, 20263);
        put(238, 20264);
        put(239, 20264);
        put(240, 20264);
        put(241, 20264);
        put(242, 20264);
        put(243, 20264);
        put(244, 20264);
        put(245, 20264);
        put(246, 20264);
        put(247, 20264);
        put(248, 20264);
        put(249, 20264);
        put(250, 20264);
        put(251, 20264);
        put(252, 20264);
        put(238, 20265);
        put(239, 20265);
        put(240, 20265);
        put(241, 20265);
        put(242, 20265);
        put(243, 20265);
        put(244, 20265);
        put(245, 20265);
        put(246, 20265);
        put(247, 20265);
        put(248, 20265);
        put(249, 20265);
        put(250, 20265);
        put(251, 20265);
        put(252, 20265);
        put(238, 20266);
        put(239, 20266);
        put(240, 20266);
        put(241, 20266);
        put(242, 20266);
        put(243, 20266);
        put(244, 20266);
        put(245, 20266);
        put(246, 20266);
        put(247, 20266);
        put(248, 20266);
        put(249, 20266);
        put(250, 20266);
        put(251, 20266);
        put(252, 20266);
        put(238, 20267);
        put(239, 20267);
        put(240, 20267);
        put(241, 20267);
        put(242, 20267);
        put(243, 20267);
        put(244, 20267);
        put(245, 20267);
        put(246, 20267);
        put(247, 20267);
        put(248, 20267);
        put(249, 20267);
        put(250, 20267);
        put(251, 20267);
        put(252, 20267);
        put(238, 20268);
        put(239, 20268);
        put(240, 20268);
        put(241, 20268);
        put(242, 20268);
        put(243, 20268);
        put(244, 20268);
        put(245, 20268);
        put(246, 20268);
        put(247, 20268);
        put(248, 20268);
        put(249, 20268);
        put(250, 20268);
        put(251, 20268);
        put(252, 20268);
        put(238, 20269);
        put(239, 20269);
        put(240, 20269);
        put(241, 20269);
        put(242, 20269);
        put(243, 20269);
        put(244, 20269);
        put(245, 20269);
        put(246, 20269);
        put(247, 20269);
        put(248, 20269);
        put(249, 20269);
        put(250, 20269);
        put(251, 20269);
        put(252, 20269);
        put(238, 20270);
        put(239, 20270);
        put(240, 20270);
        put(241, 20270);
        put(242, 20270);
        put(243, 20270);
        put(244, 20270);
        put(245, 20270);
        put(246, 20270);
        put(247, 20270);
        put(248, 20270);
        put(249, 20270);
        put(250, 20270);
        put(251, 20270);
        put(252, 20270);
        put(238, 20271);
        put(239, 20271);
        put(240, 20271);
        put(241, 20271);
        put(242, 20271);
        put(243, 20271);
        put(244, 20271);
        put(245, 20271);
        put(246, 20271);
        put(247, 20271);
        put(248, 20271);
        put(249, 20271);
        put(250, 20271);
        put(251, 20271);
        put(252, 20271);
        put(238, 20272);
        put(239, 20272);
        put(240, 20272);
        put(241, 20272);
        put(242, 20272);
        put(243, 20272);
        put(244, 20272);
        put(245, 20272);
        put(246, 20272);
        put(247, 20272);
        put(248, 20272);
        put(249, 20272);
        put(250, 20272);
        put(251, 20272);
        put(252, 20272);
        put(238, 20273);
        put(239, 20273);
        put(240, 20273);
        put(241, 20273);
        put(242, 20273);
        put(243, 20273);
        put(244, 20273);
        put(245, 20273);
        put(246, 20273);
        put(247, 20273);
        put(248, 20273);
        put(249, 20273);
        put(250, 20273);
        put(251, 20273);
        put(252, 20273);
        put(238, 20274);
        put(239, 20274);
        put(240, 20274);
        put(241, 20274);
        put(242, 20274);
        put(243, 20274);
        put(244, 20274);
        put(245, 20274);
        put(246, 20274);
        put(247, 20274);
        put(248, 20274);
        put(249, 20274);
        put(250, 20274);
        put(251, 20274);
        put(252, 20274);
        put(238, 20275);
        put(239, 20275);
        put(240, 20275);
        put(241, 20275);
        put(242, 20275);
        put(243, 20275);
        put(244, 20275);
        put(245, 20275);
        put(246, 20275);
        put(247, 20275);
        put(248, 20275);
        put(249, 20275);
        put(250, 20275);
        put(251, 20275);
        put(252, 20275);
        put(238, 20276);
        put(239, 20276);
        put(240, 20276);
        put(241, 20276);
        put(242, 20276);
        put(243, 20276);
        put(244, 20276);
        put(245, 20276);
        put(246, 20276);
        put(247, 20276);
        put(248, 20276);
        put(249, 20276);
        put(250, 20276);
        put(251, 20276);
        put(252, 20276);
        // From here to the end of the table, each key is put only once, so each entry below is
        // final as written.
        put(269, 3701);
        put(270, 3702);
        put(271, 3703);
        put(272, 3704);
        put(273, 3705);
        put(274, 3706);
        put(276, 3301);
        put(277, 3302);
        put(278, 3303);
        put(279, 3304);
        put(280, 3305);
        put(281, 3306);
        put(282, 3307);
        put(284, 5801);
        put(285, 5802);
        put(286, 5803);
        put(288, 5701);
        put(289, 5702);
        put(290, 5703);
        put(291, 5704);
        put(292, 5705);
        put(293, 5706);
        put(294, 5707);
        put(295, 5708);
        put(296, 5709);
        put(297, 5710);
        put(298, 5711);
        put(299, 5712);
        put(300, 5713);
        put(301, 5714);
        put(302, 5715);
        put(303, 5716);
        put(304, 5717);
        put(305, 5718);
        put(306, 5719);
        put(307, 5720);
        put(308, 5721);
        put(309, 5722);
        put(310, 5723);
        put(311, 5724);
        put(312, 5725);
        put(313, 5726);
        put(314, 5727);
        put(315, 5728);
        put(316, 5729);
        put(317, 5730);
        put(318, 5731);
        put(320, 901);
        put(321, 902);
        put(323, 101);
        put(324, 102);
        put(325, 103);
        put(327, 3001);
        put(328, 3002);
    }};
    /**
     * Inverse of transMap, used by getTransFId. Its initializer reads transMap, which works only
     * because static fields initialize in textual order and transMap is declared first. Moving
     * this field above transMap would give the loop a null map and make class initialization fail.
     */
    private static Map<Integer, Integer> transFMap = new HashMap<>() {{
        // Where several keys share a value, each later put replaces the reverse entry, so the
        // inverse keeps only one of them: whichever key the key-set iteration reaches last. For
        // example, 20002 maps back to 185 or to 186, never both. Keys with a value of their own
        // invert exactly, so 68→10 gives 10→68.
        for (Integer key : transMap.keySet()) {
            put(transMap.get(key), key);
        }
    }};

    /**
     * 返回dicItemId List
     *
     * @param dicItems
     * @return
     */
    public static List<Integer> getIds(List<DicItem> dicItems) {
        List<Integer> ids = new ArrayList<>();
        // Ids come out in list order, one per item, with duplicates kept. A null list throws
        // NullPointerException at this loop, unlike getIdValueMap, which checks for null.
        for (DicItem dicItem : dicItems) {
            ids.add(dicItem.getId());
        }
        return ids;
    }

    /**
     * 返回dicItemKey List
     *
     * @param dicItems
     * @return
     */
    public static List<String> getKeys(List<DicItem> dicItems) {
        List<String> keys = new ArrayList<>();
        // Keys keep the order of dicItems and duplicates stay, so position i here matches position
        // i of getIds and getValues called on the same list.
        for (DicItem dicItem : dicItems) {
            keys.add(dicItem.getDicItemKey());
        }
        return keys;
    }

    /**
     * 返回dicItemValue List
     *
     * @param dicItems
     * @return
     */
    public static List<String> getValues(List<DicItem> dicItems) {
        List<String> values = new ArrayList<>();
        // Values are collected in list order with duplicates kept, matching getKeys position by
        // position.
        for (DicItem dicItem : dicItems) {
            values.add(dicItem.getDicItemValue());
        }
        return values;
    }

    /**
     * Maps each item's key to its value in one pass. When two items share a key, the later one in
     * the list wins. HashMap accepts a null key or value, so items with nulls are stored rather
     * than rejected.
     */
    public static Map<String, String> getKeyValueMap(List<DicItem> dicItems) {
        Map<String, String> kvMap = new HashMap<>();
        for (DicItem dicItem : dicItems) {
            kvMap.put(dicItem.getDicItemKey(), dicItem.getDicItemValue());
        }

        return kvMap;
    }

    /**
     * Reverse of getKeyValueMap: the value becomes the map key, so items with equal values
     * collapse to the key of the last one. Example: items (a,1) and (b,1) give {1=b}.
     */
    public static Map<String, String> getValueKeyMap(List<DicItem> dicItems) {
        Map<String, String> kvMap = new HashMap<>();
        for (DicItem dicItem : dicItems) {
            kvMap.put(dicItem.getDicItemValue(), dicItem.getDicItemKey());
        }

        return kvMap;
    }

    /**
     * Same rule as getKeyValueMap, but reads DicItemColl entries: a repeated key keeps the value
     * of its last occurrence.
     */
    public static Map<String, String> getKeyValueMapByDicItemColls(List<DicItemColl> dicItemColls) {
        Map<String, String> kvMap = new HashMap<>();
        for (DicItemColl dicItem : dicItemColls) {
            kvMap.put(dicItem.getDicItemKey(), dicItem.getDicItemValue());
        }

        return kvMap;
    }

    /**
     * 调换key value
     *
     * @param dicItemColls
     * @return
     */
    public static Map<String, String> getValueKeyMapByDicItemColls(List<DicItemColl> dicItemColls) {
        // Items with equal values keep the key of the last item in list order, for example (x,7)
        // then (y,7) gives {7=y}.
        Map<String, String> vkMap = new HashMap<>();
        for (DicItemColl dicItem : dicItemColls) {
            vkMap.put(dicItem.getDicItemValue(), dicItem.getDicItemKey());
        }
        return vkMap;
    }

    public static Map<Integer, String> getIdValueMap(List<DicItem> dicItems) {
        Map<Integer, String> kvMap = new HashMap<>();
        // This helper alone accepts a null or empty list, returning an empty mutable map instead
        // of failing at the loop.
        if (dicItems == null || dicItems.size() == 0) {
            return kvMap;
        }
        for (DicItem dicItem : dicItems) {
            // Items sharing an id leave only the value of the last one in the list.
            kvMap.put(dicItem.getId(), dicItem.getDicItemValue());
        }

        return kvMap;
    }

    /**
     * Translates an id through transMap in a single step and returns the input unchanged when
     * there is no entry, so callers may pass any id. Example: 68 gives 10, 67 gives 67, and null
     * comes back as null because the map has no null key. The step is not chained: 201 is both a
     * key and a value, so getTransId(201) gives 20131 and not whatever 174→201 would suggest.
     */
    public static Integer getTransId(Integer id) {
        if (transMap.containsKey(id)) {
            id = transMap.get(id);
        }
        return id;
    }

    /**
     * Reverse lookup through transFMap with the same pass-through rule for ids it does not hold.
     * Example: 10 gives 68 and 201 gives 174. getTransFId(getTransId(185)) may give 186, because
     * 20002 inverts to only one of its keys, and 20001 comes back as itself because no key keeps
     * that value.
     */
    public static Integer getTransFId(Integer id) {
        if (transFMap.containsKey(id)) {
            id = transFMap.get(id);
        }
        return id;
    }

    public static void exportDic(String folderPath) throws Exception {
        // Services are looked up by bean name on each call instead of being held in fields, since
        // the class has only static members.
        DicService dicService = (DicService) ApplicationContextManager.getBean("dicService");
        DicItemService dicItemService = (DicItemService) ApplicationContextManager.getBean("dicItemService");
        // If findByDicName returns null, the next line throws NullPointerException at dic.getId(),
        // and no files are written.
        Dic dic = dicService.findByDicName("ATTRIBUTE_DICT");
        // This selects by dictionary id, so the list holds the dictionary's direct items. Each one
        // names an output file, and exportDicItem writes its children into that file.
        List<DicItem> dicItemList = dicItemService.getChildrenDicItemByDicId(dic.getId());
        for (DicItem dicItem : dicItemList) {
            // Progress goes to standard output, one line per top-level item, before that item's
            // file is opened. An exception from any item stops the loop, and the files already
            // written stay in place.
            System.out.println("Write dicItem: " + dicItem.getDicItemKey());
            exportDicItem(folderPath, dicItem);
        }
    }


    private static void exportDicItem(String folderPath, DicItem dicItem) throws Exception {
        // The file is named after the item's key and placed directly under folderPath, joined with
        // a forward slash. The folder must already exist, or FileWriter throws.
        String filePath = folderPath + "/" + dicItem.getDicItemKey();
        DicItemService dicItemService = (DicItemService) ApplicationContextManager.getBean("dicItemService");
        // This reads by parent id rather than by dic id, so it returns the level below the given
        // top-level item.
        List<DicItem> dicItemList = dicItemService.getChildrenDicItemByParentId(dicItem.getId());
        // FileWriter creates the file or truncates an existing one, so rerunning an export
        // replaces earlier output. Text is encoded with the platform default charset.
        BufferedWriter writer = new BufferedWriter(new FileWriter(new File(filePath)));
        for (DicItem subDicItem : dicItemList) {
            // Writes one line per child as id,key,value, with the fields joined without quoting. A
            // null key or value is written as the text null.
            String line = subDicItem.getId() + "," + subDicItem.getDicItemKey() + "," + subDicItem.getDicItemValue() + "\n";
            writer.write(line);
        }
        // close flushes the BufferedWriter's buffer, so the file holds all its lines only after
        // this call returns.
        writer.close();
    }

    /**
     * Runs the export into a fixed folder path. Any exception is printed and swallowed, so "ok" is
     * printed whether or not the export succeeded.
     */
    public static void main(String[] args) {
        try {
            String folderPath = "D:/test";
            exportDic(folderPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("ok");
    }
}
