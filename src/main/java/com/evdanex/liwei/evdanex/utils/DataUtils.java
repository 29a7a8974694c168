/*
 * Builds fixed, hard-coded lists of bean objects for the app's screens: topic circle cards, test
 * categories, a default set of tests, the tests of one category, and recommended works. Each
 * method builds new beans and a new ArrayList on every call and keeps no static state, so a caller
 * may sort or edit what it gets back without affecting later calls. The integer ids in
 * getTestClassifyData match the case labels of getTestData, which is how a chosen category leads
 * to its list of tests. Tests that appear in more than one list are separate literal copies, so
 * changing a test means changing each copy.
 */
package com.evdanex.liwei.evdanex.utils;

import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.bean.HeartCircleBean;
import com.evdanex.liwei.evdanex.bean.RecommendBean;
import com.evdanex.liwei.evdanex.bean.TestBean;
import com.evdanex.liwei.evdanex.bean.TestClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    /**
     * Returns thirteen circle cards in the order of the add calls below. The leading int arguments
     * are not ascending (329, 321, 330, ...), so a card's position in the list cannot be derived
     * from that number.
     */
    public static List<HeartCircleBean> getCircleCardData(){
        List<HeartCircleBean> heartCircleList = new ArrayList<>();
        // Each card takes an int, a drawable, a topic title, a numeric value held as a String, and
        // a motto; comparing that value as text would put "135" before "98", so numeric use needs
        // parsing first.
        HeartCircleBean heartCircle1 = new HeartCircleBean(329,R.drawable.icon_circle_1,"缓解抑郁","189","只要不放弃，就永远有希望");
        HeartCircleBean heartCircle2 = new HeartCircleBean(321,R.drawable.icon_circle_2,"婚恋挽回","232","爱若如水，就别让爱覆水难收");
        HeartCircleBean heartCircle3 = new HeartCircleBean(330,R.drawable.icon_circle_3,"减轻焦虑","287","克服焦虑，才能做生活的主人");
        HeartCircleBean heartCircle4 = new HeartCircleBean(331,R.drawable.icon_circle_4,"改变自卑","243","自卑的同时必然伴随着超越的力量");
        HeartCircleBean heartCircle5 = new HeartCircleBean(332,R.drawable.icon_circle_5,"摆脱失眠","213","有时候要求很简单，就是睡一个好觉");
        HeartCircleBean heartCircle6 = new HeartCircleBean(324,R.drawable.icon_circle_6,"脱离性瘾","237","凡事需有度，成瘾就不好");
        HeartCircleBean heartCircle7 = new HeartCircleBean(322,R.drawable.icon_circle_7,"脱单攻略","330","单身可以是一种选择，但不是被迫选择");
        HeartCircleBean heartCircle8 = new HeartCircleBean(323,R.drawable.icon_circle_8,"同性恋爱","135","真爱的世界不分性别");
        HeartCircleBean heartCircle9 = new HeartCircleBean(326,R.drawable.icon_circle_9,"争吵解析","235","争吵是分歧，也是提升关系的机遇");
        HeartCircleBean heartCircle10 = new HeartCircleBean(333,R.drawable.icon_circle_10,"职场进阶","273","时刻准备着，机会终究会来临");
        HeartCircleBean heartCircle11 = new HeartCircleBean(334,R.drawable.icon_circle_11,"同事关系","198","遇到职场问题的正确做法是直面");
        HeartCircleBean heartCircle12 = new HeartCircleBean(336,R.drawable.icon_circle_12,"学习减压","274","压力是动力的孪生姐妹");
        HeartCircleBean heartCircle13 = new HeartCircleBean(335,R.drawable.icon_circle_13,"父母矛盾","269","每一个成长中的我们都绕不开与父母关心");

        // Adding in variable order puts cards 1 through 13 at positions 0 through 12; dropping or
        // reordering a line here changes what each position shows.
        heartCircleList.add(heartCircle1);
        heartCircleList.add(heartCircle2);
        heartCircleList.add(heartCircle3);
        heartCircleList.add(heartCircle4);
        heartCircleList.add(heartCircle5);
        heartCircleList.add(heartCircle6);
        heartCircleList.add(heartCircle7);
        heartCircleList.add(heartCircle8);
        heartCircleList.add(heartCircle9);
        heartCircleList.add(heartCircle10);
        heartCircleList.add(heartCircle11);
        heartCircleList.add(heartCircle12);
        heartCircleList.add(heartCircle13);
        return heartCircleList;
    }

    /**
     * Returns the six test categories; the first argument of each is the value getTestData
     * switches on, 0 through 5.
     */
    public static List<TestClassifyBean> getTestClassifyData(){
        List<TestClassifyBean> testClassifyList = new ArrayList<>();
        TestClassifyBean testClassify1 = new TestClassifyBean(0,R.drawable.qg,"情感");
        TestClassifyBean testClassify2 = new TestClassifyBean(1,R.drawable.xg,"性格");
        TestClassifyBean testClassify3 = new TestClassifyBean(2,R.drawable.zc,"职场");
        TestClassifyBean testClassify4 = new TestClassifyBean(3,R.drawable.jk,"健康");
        TestClassifyBean testClassify5 = new TestClassifyBean(4,R.drawable.nl,"能力");
        TestClassifyBean testClassify6 = new TestClassifyBean(5,R.drawable.rj,"人际");

        // The add order (ids 0, 4, 5, 1, 2, 3) differs from the id order, so position 1 holds id
        // 4, not id 1; a caller must pass the bean's stored id to getTestData rather than the list
        // position, or it gets another category's tests.
        testClassifyList.add(testClassify1);
        testClassifyList.add(testClassify5);
        testClassifyList.add(testClassify6);
        testClassifyList.add(testClassify2);
        testClassifyList.add(testClassify3);
        testClassifyList.add(testClassify4);
        return testClassifyList;
    }

    /**
     * Returns five tests shown before any category is chosen. Each repeats the title of a test
     * from getTestData: categories 0, 1, 2, 4 and 5 supply one each and category 3 none.
     */
    public static List<TestBean> getDefaultTestData() {
        List<TestBean> testList = new ArrayList<>();
        TestBean testBean1 = new TestBean(R.drawable.bg_qg_test_1, "婚姻质量评估", "http://www.soulbuddy.cn/soul/index" +
                ".php/Psychtest/multi?id=124");
        TestBean testBean5 = new TestBean(R.drawable.bg_xg_test_1, "你有耐心吗？", "http://www.soulbuddy.cn/soul/index" +
                ".php/Psychtest/multi?id=64");
        TestBean testBean2 = new TestBean(R.drawable.bg_zc_test_3, "你在职场上的弱点", "https://www.soulbuddy.cn/soul/index" +
                ".php/Psychtest/testing?id=75");
        TestBean testBean3 = new TestBean(R.drawable.bg_nl_test_4, "你的理财能力几分？", "https://www.soulbuddy.cn/soul/index" +
                ".php/Psychtest/multi?id=89");
        TestBean testBean4 = new TestBean(R.drawable.bg_rj_test_5, "你是老好人吗？", "https://www.soulbuddy.cn/soul/index" +
                ".php/Psychtest/testing?id=92");

        // List order is the add order, not the variable numbering: testBean5 is added second, so
        // the patience test sits at position 1 and testBean4 comes last.
        testList.add(testBean1);
        testList.add(testBean5);
        testList.add(testBean2);
        testList.add(testBean3);
        testList.add(testBean4);
        return testList;
    }

    /**
     * Returns the tests of one category, using the same ids as getTestClassifyData. Each case
     * fills some of seven local slots and leaves the rest null; the null checks below then add
     * only the filled slots, in slot order. Sizes by id: 0 gives 6, 1 gives 5, 2 gives 5, 3 gives
     * 6, 4 gives 4, 5 gives 7.
     */
    public static List<TestBean> getTestData(int classify){
        List<TestBean> testList = new ArrayList<>();
        // There are seven slots because category 5, the largest, needs seven; giving any category
        // an eighth test needs a new slot and a matching null check, or that test is left out of
        // the list.
        TestBean testBean1 = null,testBean2 = null,testBean3 = null,testBean4 = null,testBean5 = null,testBean6 = null,testBean7 = null;
        // For classify 4, only testBean1 to testBean4 are set, so the checks below add four
        // entries and skip slots 5 to 7.
        switch (classify){
            case 0:
                testBean1 = new TestBean(R.drawable.bg_qg_test_1, "婚姻质量评估",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=124");
                testBean2 = new TestBean(R.drawable.bg_qg_test_2, "你的感情道路顺吗？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=77");
                testBean3 = new TestBean(R.drawable.bg_qg_test_3, "你的爱情有什么致命伤？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=48");
                testBean4 = new TestBean(R.drawable.bg_qg_test_4, "你在爱情里的焦虑程度",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=1");
                testBean5 = new TestBean(R.drawable.bg_qg_test_5, "你和男友相处如何？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=2");
                testBean6 = new TestBean(R.drawable.bg_qg_test_3, "你是难以接近的人吗？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=83");
                break;
            case 1:
                testBean1 = new TestBean(R.drawable.bg_xg_test_1, "你有耐心吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=64");
                testBean2 = new TestBean(R.drawable.bg_xg_test_2, "你是个“炮筒子”性格吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=105");
                testBean3 = new TestBean(R.drawable.bg_xg_test_3, "乐观还是悲观？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=47");
                testBean4 = new TestBean(R.drawable.bg_xg_test_4, "你是一个坚定而自信的人吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=52");
                testBean5 = new TestBean(R.drawable.bg_xg_test_5,"你是个完美主义者吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=53");
                break;
            case 2:
                testBean1 = new TestBean(R.drawable.bg_zc_test_1, "你具备做领导的潜质吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=118");
                testBean2 = new TestBean(R.drawable.bg_zc_test_2, "你会取得多大的成就？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=86");
                testBean3 = new TestBean(R.drawable.bg_zc_test_3, "你在职场上的弱点",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=75");
                testBean4 = new TestBean(R.drawable.bg_zc_test_4, "汇报工作老板发火",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=8");
                testBean5 = new TestBean(R.drawable.bg_zc_test_5, "你是否了解成功的秘密？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=36");
                break;
            case 3:
                testBean1 = new TestBean(R.drawable.bg_jk_test_1, "你会如何面对压力？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=44");
                testBean2 = new TestBean(R.drawable.bg_jk_test_2, "精神压力程度测试",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=82");
                testBean3 = new TestBean(R.drawable.bg_jk_test_3, "你的生活方式健康吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=76");
                testBean4 = new TestBean(R.drawable.bg_jk_test_4, "情绪紧张度测试",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=71");
                testBean5 = new TestBean(R.drawable.bg_jk_test_5, "抑郁自评量表（SDS）",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=22");
                testBean6 = new TestBean(R.drawable.bg_jk_test_3, "焦虑自评量表（SAS）",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=14");
                break;
            case 4:
                testBean1 = new TestBean(R.drawable.bg_nl_test_1, "你的理财能力几分？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=89");
                testBean2 = new TestBean(R.drawable.bg_nl_test_2, "你会如何面对失败？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=90");
                testBean3 = new TestBean(R.drawable.bg_nl_test_3, "2018年，你会找到自己的幸福吗？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=91");
                testBean4 = new TestBean(R.drawable.bg_nl_test_4, "你会花钱吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=93");
                break;
            case 5:
                testBean1 = new TestBean(R.drawable.bg_rj_test_1, "你有好人缘吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=28");
                testBean2 = new TestBean(R.drawable.bg_rj_test_2, "你和周围的人关系如何？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=40");
                testBean3 = new TestBean(R.drawable.bg_rj_test_3, "你在人际交往中主动吗？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=45");
                testBean4 = new TestBean(R.drawable.bg_rj_test_4, "你是不是一个合群的人？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=35");
                testBean5 = new TestBean(R.drawable.bg_rj_test_5, "你是老好人吗？",
                        "https://www.soulbuddy.cn/soul/index" + ".php/Psychtest/testing?id=92");
                testBean6 = new TestBean(R.drawable.bg_rj_test_3, "社交心理成熟度",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=84");
                testBean7 = new TestBean(R.drawable.bg_rj_test_2, "你有社交恐惧症吗？",
                        "http://www.soulbuddy.cn/soul/index" + ".php/Psychtest/multi?id=73");
                break;
            // Any id outside 0 to 5, such as -1 or 6, sets no slot, so the method returns an empty
            // list, never null.
            default:
                break;
        }
        // The checks run in slot order, so slot numbering, not the order of assignments inside a
        // case, fixes list order; a slot left unset leaves no gap because null slots are skipped.
        if (testBean1 != null) {
            testList.add(testBean1);
        }
        if (testBean2 != null) {
            testList.add(testBean2);
        }
        if (testBean3 != null){
            testList.add(testBean3);
        }
        if (testBean4 != null){
            testList.add(testBean4);
        }
        if (testBean5 != null){
            testList.add(testBean5);
        }
        if (testBean6 != null){
            testList.add(testBean6);
        }
        if (testBean7 != null){
            testList.add(testBean7);
        }
        return testList;
    }

    /**
     * Returns eight recommendations in add order. Each entry passes an int first and last, with
     * three strings between: a bracketed title, a .doc file name and a short tagline. In every
     * entry the doc name repeats the first drawable's name, e.g. aqdp and aqdp.doc.
     */
    public static List<RecommendBean> getRecommendData(){
        List<RecommendBean> recommendList = new ArrayList<>();
        RecommendBean recommendBean1 = new RecommendBean(R.drawable.aqdp,"《爱情短片》","aqdp.doc","被爱的人是物体，只存在于碎片中",R.drawable.content_aqdp);
        RecommendBean recommendBean2 = new RecommendBean(R.drawable.amypj,"《傲慢与偏见》","amypj.doc","爱上奥斯汀",R.drawable.content_amypj);
        RecommendBean recommendBean3 = new RecommendBean(R.drawable.hhzdtk,"《坏孩子的天空》","hhzdtk.doc","喂，人生才刚刚开始呢",R.drawable.content_hhzdtk);
        RecommendBean recommendBean4 = new RecommendBean(R.drawable.ms,"《盲山》","ms.doc","盲者，人心也",R.drawable.content_ms);
        RecommendBean recommendBean5 = new RecommendBean(R.drawable.qsjh,"《犬舍惊魂》","qsjh.doc","2019，勿做舔狗",1000);
        RecommendBean recommendBean6 = new RecommendBean(R.drawable.st,"《神探》","st.doc","人心藏鬼，寂寞杀人",R.drawable.content_st);
        RecommendBean recommendBean7 = new RecommendBean(R.drawable.srsh,"《私人生活》","srsh.doc","失焦人生：窥视下的中年",R.drawable.content_srsh);
        RecommendBean recommendBean8 = new RecommendBean(R.drawable.xazxs,"《性爱自修室》","xazxs.doc","俗套剧情下搭建了一个近乎童话的LGBTQ世界",R.drawable.content_xazxs);
        // Positions 0 through 7 follow these add calls, so reordering them changes which work each
        // position shows.
        recommendList.add(recommendBean1);
        recommendList.add(recommendBean2);
        recommendList.add(recommendBean3);
        recommendList.add(recommendBean4);
        recommendList.add(recommendBean5);
        recommendList.add(recommendBean6);
        recommendList.add(recommendBean7);
        recommendList.add(recommendBean8);
        return recommendList;
    }
}
