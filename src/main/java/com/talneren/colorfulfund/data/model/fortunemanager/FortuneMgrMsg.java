/*
 * Models a paged list of chat-style messages: FortuneMgrMsg holds a page index and Message
 * objects, each Message holds a direction, two User records, a timestamp and a list of
 * MsgElementList parts. Every field is wrapped in kvo_extension or kvo_array_extension and read
 * through get(), and each constructor seeds its wrappers with zero, empty or null values. The
 * enums map integer codes to message directions, element kinds and navigation targets, and their
 * int lookups fall back to DEFAULT for unknown codes.
 */
package com.talneren.colorfulfund.data.model.fortunemanager;

import com.talneren.colorfulfund.data.kvo_array_extension;
import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.support.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FortuneMgrMsg implements Serializable {
    /**
     * Message direction with codes 1 and 2; isSender compares by these codes.
     */
    public enum Direct {
        FROM(1),    //对方发送
        TO(2);      //自己发送

        private int code;

        private Direct(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum MsgEleType {
        DEFAULT(0),
        TEXT(1),
        IMG(2),
        URL(3),
        BUTTON(4);

        private int code;

        private MsgEleType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear search over values(): an unmatched code such as 9 yields DEFAULT instead of
         * throwing, unlike the built-in valueOf(String).
         */
        public static MsgEleType valueOf(int code) {
            for (MsgEleType type : MsgEleType.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return MsgEleType.DEFAULT;
        }
    }

    //0 表示没有修改 1表示apply申购菜单 2表示redeem赎回菜单 3表示wish心愿清单 4表示mine我的-资产菜单
    public enum Target {
        DEFAULT(0),
        APPLYPURCHAS(1),
        REDEMP(2),
        WISH(3),
        MYPROPERTY(4),
        MYBILL(5),
        MYINFO(6),
        H5(7),
        BINDBANKCARD (8),//绑定银行卡
        ARTICLEDETAIL (9),//文章详情
        VIDEODEATIL (10);//视频详情


        private int code;

        private Target(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Same fallback lookup as MsgEleType: 7 maps to H5, 11 to DEFAULT.
         */
        public static Target valueOf(int code) {
            for (Target t : Target.values()) {
                if (t.getCode() == code) {
                    return t;
                }
            }
            return Target.DEFAULT;
        }

        /**
         * Parses the string first: "9" gives ARTICLEDETAIL, while text failing AppUtils.isDigits
         * leaves code at 0 and so yields DEFAULT, the same as "0".
         */
        public static Target sValueOf(String code_string) {
            int code = 0;
            if (AppUtils.isDigits(code_string)) {
                code = Integer.valueOf(code_string);
            }
            for (Target t : Target.values()) {
                if (t.getCode() == code) {
                    return t;
                }
            }
            return Target.DEFAULT;
        }
    }

    /**
     * Sender or recipient profile; uid starts at 0 and both strings start empty.
     */
    public class User {
        public kvo_extension<Long> uid;
        public kvo_extension<String> username;
        public kvo_extension<String> avatar;

        public User() {
            uid = new kvo_extension<Long>(new Long(0));
            username = new kvo_extension<String>(new String(""));
            avatar = new kvo_extension<String>(new String(""));
        }

        @Override
        public String toString() {
            return "User{" +
                    "avatar=" + avatar +
                    ", uid=" + uid +
                    ", username=" + username +
                    '}';
        }
    }

    /**
     * One part of a message: a type code read through MsgEleType, its value, a navigation target
     * code with its parameter, and a position index.
     */
    public class MsgElementList {
        //kvo
        public kvo_extension<Integer> msgEleType;
        public kvo_extension<String> eleVal;
        public kvo_extension<String> target;
        public kvo_extension<String> targetParam;
        public kvo_extension<Integer> index;

        public MsgElementList() {
            eleVal = new kvo_extension<String>(new String(""));
            msgEleType = new kvo_extension<Integer>(new Integer(0));
            // "0" maps to DEFAULT through Target.sValueOf, so an untouched element carries no
            // navigation.
            target = new kvo_extension<String>(new String("0"));
            targetParam = new kvo_extension<String>(new String(""));
            index = new kvo_extension<Integer>(new Integer(0));
        }

        @Override
        public String toString() {
            return "MsgElementList{" +
                    "eleVal=" + eleVal +
                    ", msgEleType=" + msgEleType +
                    ", target=" + target +
                    ", targetParam=" + targetParam +
                    ", index=" + index +
                    '}';
        }
    }

    /**
     * One message: direction, both users, timestamp and its ordered element list.
     */
    public class Message {
        public kvo_extension<Direct> direct;
        public kvo_extension<User> fromUser;
        public kvo_extension<User> toUser;
        public kvo_extension<Long> time;
        public kvo_array_extension<MsgElementList> msgElementList;

        public Message() {
            // Direction and both users start null, so they must be assigned before isSender or any
            // get() on them is dereferenced.
            direct = new kvo_extension<Direct>(null);
            fromUser = new kvo_extension<User>(null);
            toUser = new kvo_extension<User>(null);
            time = new kvo_extension<Long>(new Long(0));
            msgElementList = new kvo_array_extension<MsgElementList>(new ArrayList<MsgElementList>());
        }

        /**
         * Compares codes rather than enum identity; true only when direction is FROM.
         */
        public boolean isSender() {
            if (direct.get().getCode() == Direct.FROM.getCode()){
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return "Message{" +
                    "direct=" + direct +
                    ", fromUser=" + fromUser +
                    ", toUser=" + toUser +
                    ", time=" + time +
                    ", msgElementList=" + msgElementList +
                    '}';
        }
    }


    /**
     * Page counter starting at 0, kept beside the messages of the current list.
     */
    public kvo_extension<Long> pageIndex;
    public kvo_array_extension<Message> messages;

    public FortuneMgrMsg() {
        messages = new kvo_array_extension<Message>(new ArrayList<Message>());
        pageIndex = new kvo_extension<Long>(new Long(0));
        initSignal();
    }

    private void initSignal() {

    }

    @Override
    public String toString() {
        return "FortuneMgrMsg{" +
                "messages=" + messages +
                ", pageIndex=" + pageIndex +
                '}';
    }


    // 按时间倒序排列
    private void sortMessageByTime(List<Message> messages) {
        // Sorts in place, newest first: comparing times 5 and 9 returns 1, which puts 9 ahead;
        // equal times return 0, and Collections.sort is stable, so ties keep their order.
        Collections.sort(messages, (lhs, rhs) -> {
            long a = lhs.time.get();
            long b = rhs.time.get();

            if (a == b) {
                return 0;
            } else {
                return a < b ? 1 : -1;
            }
        });
    }
}
