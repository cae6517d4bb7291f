/*
 * Stand-in of the game's server: the web services the app calls, one handler per *.php name,
 * answering from in-memory data loaded from /seed.json. Requests change the data, so what one
 * call writes the next one reads. Values written like "@today-2 10:00:00" in the seed are dates
 * relative to the day the stand-in starts.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebServices {
    interface Handler { Object handle(Map<String, String> p) throws Exception; }

    static final Map<String, Handler> HANDLERS = new HashMap<>();
    /** Uploaded files by path under the domain, e.g. "uploads/avatar/5_me.jpg". */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    static final ObjectMapper JSON = new ObjectMapper();
    static ObjectNode data;
    static String host, domainUrl = "";
    static int socketPort, tournamentPort;
    private static final Map<String, String> otps = new HashMap<>();
    private static final Map<String, String> sms = new HashMap<>();
    private static int nextId = 1000;
    private static final int PAGE = 10;

    static void load(InputStream seed, String socketHost, int port, int tport) throws IOException {
        data = (ObjectNode) JSON.readTree(seed);
        resolveDates(data);
        host = socketHost;
        socketPort = port;
        tournamentPort = tport;
    }

    // ---- hooks for the socket.io tables --------------------------------------------------

    /** A player sat at a table: My Games lists it from now on. */
    public static synchronized void joinTable(String username, String tableId, String roundId) {
        ObjectNode u = find("users", "username", username);
        if (u == null) return;
        ObjectNode j = find2("joined_tables", "user_id", s(u, "user_id"), "table_id", tableId);
        if (j == null) j = list("joined_tables").addObject().put("user_id", s(u, "user_id")).put("table_id", tableId);
        j.put("round_id", roundId);
    }

    /** A player left a table. */
    public static synchronized void leaveTable(String username, String tableId) {
        ObjectNode u = find("users", "username", username);
        if (u != null) remove(list("joined_tables"), find2("joined_tables", "user_id", s(u, "user_id"), "table_id", tableId));
    }

    /** Adds (or with a negative amount takes) chips after a game: game is "Free Game" or "Cash Game". */
    public static synchronized void addChips(String username, String game, double amount) {
        ObjectNode u = find("users", "username", username);
        if (u != null) add(u, "Cash Game".equalsIgnoreCase(game) ? "real_chips" : "play_chips", amount);
    }

    /** A game finished at a table: a row of the player's game transactions (the last row is the newest). */
    public static synchronized void gameTransaction(String username, String tableId, long round, boolean won, double amount) {
        ObjectNode t = find("tables", "table_id", tableId);
        if (find("users", "username", username) == null) return;
        String id = id();
        list("game_transactions").addObject().put("id", id).put("username", username).put("game_transaction_id", "GT" + id)
                .put("game_type", s(t, "game_type")).put("table_id", tableId).put("table_name", s(t, "table_name"))
                .put("round_no", String.valueOf(round)).put("amount", num(amount)).put("transaction_date", now())
                .put("status", won ? "Won" : "Lost").put("record_status", won ? "Won" : "Lost");
    }

    /** The last SMS the gateway took for a phone number (what the phone would show), or null. */
    public static synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    /** The title of a tournament the player joined, or null: only its players take a seat at its table. */
    public static synchronized String tournamentTitle(String tournamentId, String username) {
        ObjectNode t = find("tournaments", "tournament_id", tournamentId), u = find("users", "username", username);
        return t == null || u == null || player(t, s(u, "user_id")) == null ? null : s(t, "title");
    }

    /** A player's place at the end of a tournament game: kept for the positions and the transactions. */
    public static synchronized void tournamentResult(String tournamentId, String username, int position, int score) {
        ObjectNode t = find("tournaments", "tournament_id", tournamentId), u = find("users", "username", username);
        ObjectNode pl = t == null || u == null ? null : player(t, s(u, "user_id"));
        if (pl == null) return;
        pl.put("position", String.valueOf(position)).put("score", String.valueOf(score)).put("taken_date", now());
    }

    // ---- the services ----------------------------------------------------------------------

    static {
        // sign-in and dashboard
        HANDLERS.put("user_details.php", p -> {
            ObjectNode u = find("users", "username", p.get("username"));
            if (u == null || !s(u, "password").equals(p.get("password")))
                return obj("status", obj("user", "invalid"));
            return obj("status", obj("user", "valid"),
                    "user_details", pick(u, "user_id", "username", "email", "mobile_no", "first_name", "last_name"),
                    "accounts_details", pick(u, "account_id", "play_chips", "real_chips", "redeemable_balance", "bonus",
                            "player_club", "player_status", "created_date", "updated_date", "rewardPoints"));
        });
        HANDLERS.put("online_players.php", p -> obj("status", obj("OnlinePlaye", s(data, "online_players"))));
        HANDLERS.put("insert_online_player.php", p -> {
            data.put("online_players", data.path("online_players").asInt() + 1);
            return obj("status", "True");
        });
        HANDLERS.put("update_firebase_regId.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "False");
            u.put("reg_id", p.get("regId"));
            return obj("status", "True");
        });
        HANDLERS.put("insert_login_history.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "False");
            list("login_history").addObject().put("id", id()).put("user_id", s(u, "user_id"))
                    .put("os", p.getOrDefault("os", "")).put("ip", p.getOrDefault("ip", ""))
                    .put("city", p.getOrDefault("city", "")).put("region", p.getOrDefault("region", ""))
                    .put("country", p.getOrDefault("country", "")).put("platform", p.getOrDefault("platform", ""))
                    .put("logindate", now()).put("logouttime", "").put("status", "Success");
            return obj("status", "True");
        });
        HANDLERS.put("update_login_history.php", p -> {
            ObjectNode last = null;
            for (ObjectNode h : where("login_history", "user_id", p.get("user_id")))
                if (s(h, "logouttime").isEmpty()) last = h;
            if (last != null) last.put("logouttime", now());
            return obj("status", "True");
        });
        HANDLERS.put("get_unread_message_count.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("response", "false");
            int messages = 0, notes = 0;
            for (ObjectNode t : where("tickets", "user_id", s(u, "user_id")))
                for (JsonNode r : t.path("replies")) if (!"0".equals(s(r, "msgby")) && "0".equals(s(r, "read"))) messages++;
            for (ObjectNode n : where("notifications", "user_id", s(u, "user_id"))) if ("0".equals(s(n, "read_status"))) notes++;
            return obj("response", "true", "total_unread_message", String.valueOf(messages), "total_unread_notification", String.valueOf(notes));
        });

        // profile, password, theme, avatar
        HANDLERS.put("get_user.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "failed");
            return obj("status", "success", "user_details", arr(pick(u, "user_id", "username", "email", "mobile_no", "first_name",
                    "middle_name", "last_name", "pan_card_no", "gender", "date_of_birth", "address", "city", "pincode", "state", "rewardPoints")));
        });
        HANDLERS.put("update_personal_details.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            u.put("first_name", p.get("fname")).put("middle_name", p.getOrDefault("mname", "")).put("last_name", p.get("lname"))
                    .put("gender", p.getOrDefault("gender", ""));
            if (!p.getOrDefault("mobile", "").isEmpty() && !p.get("mobile").equals(s(u, "mobile_no")))
                u.put("mobile_no", p.get("mobile")).put("mobile_status", "Not Verified");
            if (!p.getOrDefault("pan_no", "").isEmpty()) u.put("pan_card_no", p.get("pan_no"));
            if (!p.getOrDefault("dob_year", "").isEmpty())
                u.put("date_of_birth", LocalDate.of(Integer.parseInt(p.get("dob_year")), Integer.parseInt(p.get("dob_month")),
                        Integer.parseInt(p.get("dob_day"))).toString());
            return obj("status", "Profile Updated Successfully.");
        });
        HANDLERS.put("update_contact_details.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            for (String k : new String[]{"address", "city", "pincode"}) u.put(k, p.getOrDefault(k, ""));
            if (!p.getOrDefault("state", "").isEmpty()) u.put("state", p.get("state"));
            return obj("status", "Profile Updated Successfully.");
        });
        HANDLERS.put("change_password.php", p -> {
            ObjectNode u = user(p);
            if (u == null || !s(u, "password").equals(p.get("old_pwd")))
                return obj("status", "false", "message", "Old password is incorrect.");
            if (p.getOrDefault("new_pwd", "").isEmpty()) return obj("status", "false", "message", "New password is empty.");
            u.put("password", p.get("new_pwd"));
            return obj("status", "true", "message", "Password Updated Successfully.");
        });
        HANDLERS.put("upload_user_avatar.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "failed");
            u.put("user_avatar", ".." + store("avatar", s(u, "user_id"), p));
            return obj("status", "success", "user_avatar", s(u, "user_avatar"));
        });
        HANDLERS.put("get_user_avatar.php", p -> {
            ObjectNode u = find("users", "username", p.get("username"));
            return obj("status", "success", "user_avatar", u == null ? "" : s(u, "user_avatar"));
        });
        HANDLERS.put("get_user_theme.php", p -> {
            ObjectNode u = user(p);
            return u == null ? obj("status", "failed")
                    : obj("status", "success", "selected_theme", s(u, "selected_theme"), "user_avatar", s(u, "user_avatar"));
        });
        HANDLERS.put("get_theme_details.php", p -> {
            ObjectNode u = user(p);
            return obj("status", "success", "selected_theme", u == null ? "-1" : s(u, "selected_theme"), "theme_details", list("themes"));
        });
        HANDLERS.put("update_user_theme.php", p -> {
            ObjectNode u = user(p);
            if (u == null || find("themes", "id", p.get("themeId")) == null) return obj("status", "False");
            u.put("selected_theme", p.get("themeId"));
            return obj("status", "True");
        });

        // bank details, KYC, OTP
        HANDLERS.put("get_bank_details.php", p -> {
            ObjectNode u = user(p);
            if (u == null || s(u, "bank_name").isEmpty()) return obj("status", "No bank details found.");
            return pick(u, "bank_name", "account_no", "ifsc_code");
        });
        HANDLERS.put("submit_bank_details.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            for (String k : new String[]{"bank_name", "account_no", "ifsc_code"})
                if (!p.getOrDefault(k, "").isEmpty()) u.put(k, p.get(k));
            return obj("status", "Bank Details Submited Successfully.");
        });
        HANDLERS.put("get_user_kyc_details.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "failed");
            ObjectNode k = pick(u, "email", "mobile_no", "email_status", "mobile_status", "id_proof", "id_proof_status",
                    "id_proof_url", "pan_status", "pan_card_url");
            k.put("pan_no", s(u, "pan_card_no"));
            return obj("status", "success", "kyc_details", arr(k));
        });
        HANDLERS.put("update_kyc.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            if (!p.getOrDefault("id_proof", "").isEmpty() && !p.get("id_proof").equals(s(u, "id_proof")))
                u.put("id_proof", p.get("id_proof")).put("id_proof_status", "Pending");
            if (!p.getOrDefault("pan_no", "").isEmpty() && !p.get("pan_no").equals(s(u, "pan_card_no")))
                u.put("pan_card_no", p.get("pan_no")).put("pan_status", "Pending");
            if (!p.getOrDefault("mobile", "").isEmpty() && !p.get("mobile").equals(s(u, "mobile_no")))
                u.put("mobile_no", p.get("mobile")).put("mobile_status", "Not Verified");
            return obj("status", "KYC Documents Updated Successfully.");
        });
        HANDLERS.put("update_id_proof_image.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            u.put("id_proof_url", store("kyc", s(u, "user_id") + "_id", p)).put("id_proof_status", "Pending");
            return obj("status", "KYC Documents Updated Successfully.");
        });
        HANDLERS.put("update_pan_card_image.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "User not found.");
            u.put("pan_card_url", store("kyc", s(u, "user_id") + "_pan", p)).put("pan_status", "Pending");
            return obj("status", "KYC Documents Updated Successfully.");
        });
        HANDLERS.put("send_email_verification_email.php", p -> {
            ObjectNode u = user(p);
            if (u == null || p.getOrDefault("email", "").isEmpty()) return obj("status", "False");
            u.put("email", p.get("email")).put("email_status", "Pending");
            return obj("status", "True");
        });
        HANDLERS.put("add_otp.php", p -> {
            if (user(p) == null || p.getOrDefault("mobile_no", "").isEmpty()) return obj("status", "False");
            otps.put(p.get("mobile_no"), p.get("otp"));
            return obj("status", "True");
        });
        HANDLERS.put("verify_mobile_no.php", p -> {
            String mobile = p.getOrDefault("mobile_no", "");
            if (p.get("otp") == null || !p.get("otp").equals(otps.get(mobile))) return obj("status", "False");
            otps.remove(mobile);
            for (ObjectNode u : where("users", "mobile_no", mobile)) u.put("mobile_status", "Verified");
            return obj("status", "True");
        });
        HANDLERS.put("get_sms_gateway_details.php", p -> obj("status", "success", "sms_gateway_details", list("sms_gateway")));
        // the SMS gateway the app sends its OTP through (api/sms/mtsend): keeps each message for the phone
        HANDLERS.put("mtsend", p -> {
            // A real SMS gateway delivers the text to the phone. Here nothing is sent: the content
            // is only kept in memory under the phone number, where lastSms can read it. A later
            // message to the same number replaces the earlier one.
            ObjectNode g = find("sms_gateway", "senderid", p.get("appkey"));
            if (g == null || !s(g, "userkey").equals(p.get("secretkey"))) return obj("code", "1", "info", "auth failed");
            sms.put(p.getOrDefault("phone", ""), p.getOrDefault("content", ""));
            return obj("code", "0", "info", "success");
        });

        // money: add cash, coupons, gateways, checksum, withdrawals, redeem
        HANDLERS.put("get_payment_gateway_details.php", p -> obj("status", "success", "payment_gateway_details", list("payment_gateways")));
        HANDLERS.put("get_coupon_code.php", p -> obj("response", "true", "coupon_details", list("coupons")));
        HANDLERS.put("check_coupon_code.php", p -> {
            ObjectNode c = find("coupons", "coupon", p.get("couponCode"));
            return c == null ? obj("response", "false", "message", "Invalid coupon code")
                    : obj("response", "true", "message", "Coupon code applied", "coupon_details", arr(c));
        });
        HANDLERS.put("add_cash.php", p -> {
            ObjectNode u = user(p);
            if (u == null) return obj("status", "failed", "message", "User not found");
            if ("create".equals(p.get("act"))) {
                double amount = dbl(p.get("orderAmount"));
                if (amount <= 0) return obj("status", "failed", "message", "Enter a valid amount");
                String order = "ORD" + id();
                list("orders").addObject().put("order_id", order).put("user_id", s(u, "user_id"))
                        .put("amount", num(amount)).put("status", "PENDING").put("created_date", now());
                return obj("status", "success", "order_id", order, "pay_url", domainUrl + "pay/" + order);
            }
            String txn = p.getOrDefault("transactionId", "");
            if (txn.isEmpty() || find("cash_transactions", "transaction_id", txn) != null)
                return obj("status", "failed", "message", "Transaction already added");
            String coupon = p.getOrDefault("couponCode", "");
            if (!coupon.isEmpty() && find("coupons", "coupon", coupon) == null)
                return obj("status", "failed", "message", "Invalid coupon code");
            double amount = dbl(p.get("amount")), bonus = coupon.isEmpty() ? 0 : dbl(p.get("couponAmount"));
            add(u, "real_chips", amount);
            add(u, "bonus", bonus);
            list("cash_transactions").addObject().put("id", id()).put("user_id", s(u, "user_id")).put("amount", num(amount))
                    .put("created_date", p.getOrDefault("transactionDate", now())).put("chip_type", "Real Chips")
                    .put("transaction_id", txn).put("payment_mode", p.getOrDefault("paymentMode", ""))
                    .put("order_id", p.getOrDefault("orderId", "")).put("status", "Success");
            if (bonus > 0) list("bonus_transactions").addObject().put("id", id()).put("user_id", s(u, "user_id"))
                    .put("amount", num(bonus)).put("created_date", now()).put("chip_type", "Bonus").put("transaction_id", txn)
                    .put("payment_mode", "Coupon " + coupon).put("order_id", p.getOrDefault("orderId", "")).put("status", "Success");
            return obj("status", "success");
        });
        HANDLERS.put("generateChecksum.php", p -> {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('|');
            b.append(s(data, "checksum_key"));
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes("UTF-8"))) hex.append(String.format("%02x", x));
            return obj("CHECKSUMHASH", hex.toString(), "ORDER_ID", p.getOrDefault("ORDER_ID", ""), "payt_STATUS", "1");
        });
        // the SMS gateway's one-time code (the code "sent" is printed and kept for the phone, as an SMS outbox) and Cashfree's order token
        HANDLERS.put("sendSmsCode", p -> {
            String mobile = p.getOrDefault("mobile", "");
            if (mobile.isEmpty()) return obj("ret_code", "1001", "ret_msg", "Mobile number required");
            String jrn = "JRN" + id(), code = String.format("%06d", new java.util.Random().nextInt(1000000));
            otps.put(jrn, mobile + ":" + code);
            // A real SMS gateway texts the code to the phone. Here the code only goes to standard
            // output and to the in-memory outbox read by lastSms. The check against the journey
            // number happens in the verify handler, which expects "mobile:code".
            System.out.println("SMS to " + mobile + ": your code is " + code);
            sms.put(mobile, "your code is " + code);
            return obj("ret_code", "0000", "jrn_no", jrn);
        });
        HANDLERS.put("verify", p -> {
            String jrn = p.getOrDefault("jrn_no", "");
            if (!(p.get("mobile") + ":" + p.get("sms_code")).equals(otps.get(jrn))) return obj("ret_code", "1002", "ret_msg", "Wrong code");
            otps.remove(jrn);
            return obj("ret_code", "0000");
        });
        HANDLERS.put("order", p -> {
            if (p.getOrDefault("orderId", "").isEmpty() || dbl(p.get("orderAmount")) <= 0)
                return obj("status", "ERROR", "message", "orderId and orderAmount are required");
            // A real Cashfree order token is issued by Cashfree's servers. Here the token is
            // computed locally as the Base64 of a SHA-256 over orderId, orderAmount and
            // checksum_key, so the same order and amount always give the same token.
            byte[] d = MessageDigest.getInstance("SHA-256").digest((p.get("orderId") + "|" + p.get("orderAmount") + "|" + s(data, "checksum_key")).getBytes("UTF-8"));
            return obj("status", "OK", "message", "Token generated", "cftoken", Base64.getEncoder().encodeToString(d));
        });
        HANDLERS.put("get_user_real_chips.php", p -> {
            ObjectNode u = user(p);
            return u == null ? obj("success", "0") : obj("success", "1", "points", s(u, "real_chips"));
        });
        HANDLERS.put("get_withdrawal_amount.php", p -> {
            ObjectNode u = user(p);
            return obj("withdrawal_amount", u == null ? "0" : s(u, "real_chips"));
        });
        HANDLERS.put("add_withdraw_details.php", p -> {
            ObjectNode u = user(p);
            double amount = dbl(p.get("amount"));
            if (u == null || amount <= 0 || amount > dbl(s(u, "real_chips")))
                return obj("status", "failed", "message", "You don't have sufficient balance");
            add(u, "real_chips", -amount);
            list("withdrawals").addObject().put("user_id", s(u, "user_id")).put("transaction_id", "WD" + id())
                    .put("requested_amount", num(amount)).put("created_on", now()).put("updated_on", now()).put("status", "Pending");
            return obj("status", "success");
        });
        HANDLERS.put("get_user_withdrawal_details.php", p -> listing("withdrawal_details", where("withdrawals", "user_id", p.get("user_id"))));
        HANDLERS.put("filter_user_withdrawal_details.php", p -> {
            LocalDate from = day(p.get("fromDate")), to = day(p.get("toDate"));
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode w : where("withdrawals", "user_id", p.get("user_id"))) {
                LocalDate d = LocalDate.parse(s(w, "created_on").substring(0, 10));
                if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) rows.add(w);
            }
            return listing("withdrawal_details", rows);
        });
        HANDLERS.put("flow_back_withdrawal_amount.php", p -> {
            ObjectNode w = find2("withdrawals", "user_id", p.get("user_id"), "transaction_id", p.get("transactionId"));
            if (w == null || !"Pending".equalsIgnoreCase(s(w, "status"))) return obj("status", "failed");
            w.put("status", "Flow Back").put("updated_on", now());
            add(find("users", "user_id", p.get("user_id")), "real_chips", dbl(s(w, "requested_amount")));
            return obj("status", "success");
        });
        HANDLERS.put("redeem_points.php", p -> {
            ObjectNode u = user(p);
            double amount = dbl(p.get("amount"));
            if (u == null || amount <= 0 || amount > dbl(s(u, "rewardPoints")))
                return obj("status", "failed", "message", "You don't have sufficient reward points");
            add(u, "rewardPoints", -amount);
            add(u, "real_chips", amount);
            return obj("status", "success", "message", "Reward points redeemed successfully");
        });
        HANDLERS.put("get_bonus.php", p -> {
            ObjectNode u = user(p);
            return u == null ? obj() : pick(u, "referral_bonus", "registration_bonus");
        });

        // histories (10 rows a page)
        HANDLERS.put("get_transaction_list.php", p -> page(where("game_transactions", "username", p.get("name")), p, "game_transaction_details"));
        HANDLERS.put("get_cash_transaction.php", p -> page(where("cash_transactions", "user_id", p.get("user_id")), p, "cash_transaction_details"));
        HANDLERS.put("get_bonus_transaction.php", p -> page(where("bonus_transactions", "user_id", p.get("user_id")), p, "cash_transaction_details"));
        HANDLERS.put("get_login_history_details.php", p -> page(where("login_history", "user_id", p.get("user_id")), p, "login_history_details"));
        HANDLERS.put("get_notification_details.php", p -> page(where("notifications", "user_id", p.get("user_id")), p, "notification_details"));
        HANDLERS.put("update_notification_read_status.php", p -> {
            ObjectNode n = find("notifications", "id", p.get("notificationId"));
            if (n == null) return obj("response", "false");
            n.put("read_status", "1");
            return obj("response", "true");
        });
        HANDLERS.put("get_my_referral.php", p -> listing("referral_details", where("referrals", "user_id", p.get("user_id"))));
        HANDLERS.put("get_promotions_details.php", p -> listing("pramotions_details", all("promotions")));
        HANDLERS.put("get_mobile_slider_details.php", p -> {
            List<ObjectNode> rows = all("slider");
            rows.sort((a, b) -> Integer.compare(a.path("rank").asInt(), b.path("rank").asInt()));
            return listing("slider_details", rows);
        });

        // help and support
        HANDLERS.put("get_help_support.php", p -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode t : where("tickets", "user_id", p.get("user_id"))) {
                ObjectNode row = copy(t, "replies");
                int unread = 0;
                String last = s(t, "created_date");
                for (JsonNode r : t.path("replies")) {
                    last = s(r, "created_date");
                    if (!"0".equals(s(r, "msgby")) && "0".equals(s(r, "read"))) unread++;
                }
                rows.add(row.put("lastreply", last).put("unread_message_count", String.valueOf(unread)));
            }
            return listing("help_support_details", rows);
        });
        HANDLERS.put("submit_help_support.php", p -> {
            ObjectNode u = user(p);
            if (u == null || p.getOrDefault("msg", "").isEmpty()) return obj("status", "Please fill the Message");
            ObjectNode t = list("tickets").addObject().put("id", id()).put("user_id", s(u, "user_id"))
                    .put("name", s(u, "username")).put("subject", p.getOrDefault("subject", "")).put("message", p.get("msg"))
                    .put("created_date", now()).put("status", "Open").put("msg_status", "Open");
            t.putArray("replies");
            return obj("status", "Your Request has been submitted successfully , we will get back to you shortly.");
        });
        HANDLERS.put("get_help_support_reply_details.php", p -> {
            ObjectNode t = find("tickets", "id", p.get("supportId"));
            if (t == null) return obj("status", "failed");
            ArrayNode out = JSON.createArrayNode();
            for (JsonNode r : t.path("replies")) out.add(copy((ObjectNode) r, "read"));
            return obj("status", "success", "help_support_details", out);
        });
        HANDLERS.put("insert_help_support_reply.php", p -> {
            ObjectNode t = find("tickets", "id", p.get("supportId"));
            if (t == null || p.getOrDefault("message", "").isEmpty()) return obj("status", "False");
            reply(t, p.get("message"), "0", "", "");
            return obj("status", "True");
        });
        HANDLERS.put("upload_user_reply_imges.php", p -> {
            ObjectNode t = find("tickets", "id", p.get("supportId"));
            if (t == null || p.get("base64") == null) return obj("status", "False");
            String path = store("support", s(t, "id"), p);
            boolean image = path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$");
            reply(t, p.getOrDefault("message", ""), "1", ".." + path, image ? "image" : "doc");
            return obj("status", "True");
        });
        HANDLERS.put("update_unread_message.php", p -> {
            ObjectNode t = find("tickets", "id", p.get("ticketId"));
            if (t == null) return obj("response", "false");
            for (JsonNode r : t.path("replies")) ((ObjectNode) r).put("read", "1");
            return obj("response", "true");
        });

        // tables
        HANDLERS.put("get_table_point_minentry_value.php", p -> {
            TreeSet<Double> values = new TreeSet<>();
            for (ObjectNode t : tables(p.get("game"), p.get("game_type"), p.get("no_of_player"), p.get("pool")))
                values.add(dbl(s(t, "point_value")));
            ArrayNode out = JSON.createArrayNode();
            for (double v : values) out.addObject().put("value", num(v));
            return out.size() == 0 ? obj("status", "failed") : obj("status", "success", "value_array", out);
        });
        Handler search = p -> {
            for (ObjectNode t : tables(p.get("game"), p.get("game_type"), p.get("no_of_player"), p.get("pool"))) {
                if (dbl(s(t, "point_value")) != dbl(p.get("point")) || s(t, "table_id").equals(p.get("tableid"))) continue;
                ObjectNode row = table(t, null);
                return obj("status", "success", "table_status", s(row, "table_status"), "table_details", arr(row));
            }
            return obj("status", "failed");
        };
        HANDLERS.put("search_player_table.php", search);
        HANDLERS.put("search_deal_player_table.php", search);
        HANDLERS.put("search_pool_player_table.php", search);
        HANDLERS.put("search_leave_join_table.php", search);
        HANDLERS.put("get_player_table_details.php", p -> {
            List<ObjectNode> rows = new ArrayList<>();
            String from = p.getOrDefault("fromPoints", ""), to = p.getOrDefault("toPoints", "");
            for (ObjectNode t : tables(p.get("game"), p.get("gameType"), p.get("playerCapacity"), p.get("poolType"))) {
                double entry = dbl(s(t, "min_entry"));
                if ((from.isEmpty() || entry >= dbl(from)) && (to.isEmpty() || entry <= dbl(to))) rows.add(table(t, p.get("user_id")));
            }
            return listing("table_details", rows);
        });
        HANDLERS.put("my_joined_table.php", p -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode j : where("joined_tables", "user_id", p.get("user_id"))) {
                ObjectNode t = find("tables", "table_id", s(j, "table_id"));
                if (t != null) rows.add(table(t, p.get("user_id")).put("round_id", s(j, "round_id")));
            }
            return listing("table_details", rows);
        });
        Handler ip = p -> obj("status", "success", "ip_details",
                arr(obj("ip", host, "port", String.valueOf(socketPort), "tip", host, "tport", String.valueOf(tournamentPort))));
        HANDLERS.put("get_ip_address.php", ip);
        HANDLERS.put("get_papplu_ip_address.php", ip);

        // tournaments
        HANDLERS.put("get_tournaments_details.php", p -> {
            String type = p.getOrDefault("tournamentType", "All");
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode t : all("tournaments")) {
                boolean free = isFree(t);
                if (type.equalsIgnoreCase("Free") && !free || type.equalsIgnoreCase("Cash") && free) continue;
                rows.add(tournament(t, p.get("user_id")));
            }
            return listing("tournament_details", rows);
        });
        HANDLERS.put("get_tournament.php", p -> {
            ObjectNode t = find("tournaments", "tournament_id", p.get("tournamentId"));
            return t == null ? obj("status", "failed") : obj("status", "success", "tournament_details", arr(tournament(t, p.get("user_id"))));
        });
        HANDLERS.put("get_tournament_transactions.php", p -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode t : all("tournaments"))
                for (JsonNode pl : t.path("players"))
                    if (s(pl, "user_id").equals(p.get("user_id")))
                        rows.add(tournament(t, p.get("user_id")).put("position", s(pl, "position")).put("score", s(pl, "score")));
            return listing("tournament_details", rows);
        });
        HANDLERS.put("get_price_destribution.php", p -> {
            ObjectNode t = find("tournaments", "tournament_id", p.get("tournament_id"));
            if (t == null) return obj("status", "failed");
            ArrayNode prizes = JSON.createArrayNode(), players = JSON.createArrayNode();
            for (JsonNode z : t.path("prizes")) prizes.add(((ObjectNode) z.deepCopy()).put("tournament_id", s(t, "tournament_id")));
            for (JsonNode pl : t.path("players")) if (!s(pl, "position").isEmpty()) players.add(copy((ObjectNode) pl, "user_id"));
            return obj("status", "success", "price_destribution_details", prizes, "player_position", players);
        });
        HANDLERS.put("join_tournament.php", p -> {
            ObjectNode t = find("tournaments", "tournament_id", p.get("tournamentId")), u = user(p);
            if (t == null || u == null) return obj("status", "failed", "message", "Tournament not found");
            if (player(t, s(u, "user_id")) != null) return obj("status", "failed", "message", "Already joined");
            if (t.path("players").size() >= t.path("no_of_player").asInt()) return obj("status", "failed", "message", "Tournament is full");
            double fee = isFree(t) ? 0 : dbl(s(t, "entry_fee"));
            if (fee > dbl(s(u, "real_chips"))) return obj("status", "failed", "message", "You don't have sufficient balance");
            add(u, "real_chips", -fee);
            t.withArray("players").addObject().put("user_id", s(u, "user_id")).put("playername", s(u, "username"))
                    .put("position", "").put("score", "0").put("taken_date", "").put("entry_date", now());
            return obj("status", "success");
        });
        HANDLERS.put("withdraw_tournament_table.php", p -> {
            ObjectNode t = find("tournaments", "tournament_id", p.get("tournamentId"));
            ObjectNode pl = t == null ? null : player(t, p.get("user_id"));
            if (pl == null) return obj("status", "failed");
            remove(t.withArray("players"), pl);
            add(find("users", "user_id", p.get("user_id")), "real_chips", isFree(t) ? 0 : dbl(s(t, "entry_fee")));
            return obj("status", "success");
        });
    }

    // ---- helpers ---------------------------------------------------------------------------

    static ObjectNode obj(Object... kv) {
        ObjectNode o = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof JsonNode) o.set((String) kv[i], (JsonNode) kv[i + 1]);
            else o.put((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    static ArrayNode arr(JsonNode... items) {
        ArrayNode a = JSON.createArrayNode();
        for (JsonNode n : items) a.add(n);
        return a;
    }

    static String s(JsonNode n, String key) {
        JsonNode v = n == null ? null : n.get(key);
        return v == null || v.isNull() ? "" : v.asText();
    }

    static double dbl(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static void add(ObjectNode o, String key, double amount) {
        if (o != null) o.put(key, num(dbl(s(o, key)) + amount));
    }

    static synchronized String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** "2024-3-7" or "2024-03-07"; empty gives null. */
    static LocalDate day(String v) {
        if (v == null || v.isEmpty()) return null;
        String[] f = v.split("-");
        return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
    }

    static ArrayNode list(String name) {
        return data.withArray(name);
    }

    static List<ObjectNode> all(String name) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode n : list(name)) out.add((ObjectNode) n);
        return out;
    }

    static List<ObjectNode> where(String name, String key, String value) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : all(name)) if (value != null && value.equals(s(n, key))) out.add(n);
        return out;
    }

    static ObjectNode find(String name, String key, String value) {
        List<ObjectNode> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static ObjectNode find2(String name, String k1, String v1, String k2, String v2) {
        for (ObjectNode n : where(name, k1, v1)) if (s(n, k2).equals(v2)) return n;
        return null;
    }

    static void remove(ArrayNode a, JsonNode item) {
        for (int i = 0; i < a.size(); i++) if (a.get(i) == item) { a.remove(i); return; }
    }

    /** The user a request names: by user_id, userId or username. */
    static ObjectNode user(Map<String, String> p) {
        ObjectNode u = find("users", "user_id", p.get("user_id") != null ? p.get("user_id") : p.get("userId"));
        return u != null ? u : find("users", "username", p.get("username"));
    }

    static ObjectNode pick(ObjectNode from, String... keys) {
        ObjectNode o = JSON.createObjectNode();
        for (String k : keys) o.put(k, s(from, k));
        return o;
    }

    static ObjectNode copy(ObjectNode from, String... drop) {
        ObjectNode o = from.deepCopy();
        o.remove(java.util.Arrays.asList(drop));
        return o;
    }

    static ObjectNode listing(String key, List<ObjectNode> rows) {
        ArrayNode a = JSON.createArrayNode();
        for (ObjectNode r : rows) a.add(r);
        return rows.isEmpty() ? obj("status", "failed", key, a) : obj("status", "success", key, a);
    }

    static ObjectNode page(List<ObjectNode> rows, Map<String, String> p, String key) {
        int page = Math.max(1, (int) dbl(p.getOrDefault("page", "1")));
        List<ObjectNode> newestFirst = new ArrayList<>(rows);
        java.util.Collections.reverse(newestFirst);
        List<ObjectNode> part = newestFirst.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
        ObjectNode out = listing(key, part);
        out.put("total_record", String.valueOf(rows.size()));
        return out;
    }

    /**
     * Decodes the base64 upload of a form post and keeps it; returns its path under the domain.
     * Avatar and reply images are answered as ".." + path: the app swaps ".." for the domain URL,
     * which ends in "/", and the JDK server refuses a request path starting with "//".
     */
    static String store(String folder, String prefix, Map<String, String> p) {
        String name = p.getOrDefault("file_name", "upload.jpg").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + folder + "/" + prefix + "_" + id() + "_" + name;
        UPLOADS.put(path, Base64.getMimeDecoder().decode(p.getOrDefault("base64", "")));
        return path;
    }

    static void reply(ObjectNode ticket, String msg, String type, String imagePath, String fileType) {
        ticket.withArray("replies").addObject().put("id", id()).put("ticketid", s(ticket, "id")).put("msg", msg).put("msgby", "0")
                .put("created_date", now()).put("type", type).put("imagePath", imagePath).put("fileType", fileType).put("read", "1");
    }

    /** Tables of a game ("Free Game"/"Cash Game"), game type, capacity and pool; empty filters match all. */
    static List<ObjectNode> tables(String game, String gameType, String capacity, String pool) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode t : all("tables"))
            if (same(game, t, "game") && same(gameType, t, "game_type") && same(capacity, t, "player_capacity")
                    && ("Pool Rummy".equalsIgnoreCase(s(t, "game_type")) ? same(pool, t, "pool") : true)) out.add(t);
        return out;
    }

    static boolean same(String filter, ObjectNode t, String key) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase(s(t, key));
    }

    /** A table row with its live seat count: "Join" while a seat is free, "Full" after. */
    static ObjectNode table(ObjectNode t, String userId) {
        int seated = where("joined_tables", "table_id", s(t, "table_id")).size();
        ObjectNode row = t.deepCopy();
        row.put("join_player_count", String.valueOf(seated))
                .put("table_status", seated < t.path("player_capacity").asInt() ? "Join" : "Full")
                .put("user_id", find2("joined_tables", "table_id", s(t, "table_id"), "user_id", userId) != null ? userId : "");
        return row;
    }

    static boolean isFree(ObjectNode t) {
        return dbl(s(t, "entry_fee")) == 0;
    }

    static ObjectNode player(ObjectNode t, String userId) {
        for (JsonNode pl : t.path("players")) if (s(pl, "user_id").equals(userId)) return (ObjectNode) pl;
        return null;
    }

    static ObjectNode tournament(ObjectNode t, String userId) {
        ObjectNode row = copy(t, "prizes", "players");
        row.put("player_count", String.valueOf(t.path("players").size()))
                .put("user_id", userId != null && player(t, userId) != null ? userId : "");
        return row;
    }

    private static final Pattern TODAY = Pattern.compile("^@today([+-]\\d+)?(.*)$");

    static void resolveDates(JsonNode n) {
        for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            Matcher m = TODAY.matcher(e.getValue().asText());
            if (e.getValue().isTextual() && m.matches()) {
                LocalDate d = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                e.setValue(new TextNode(d + m.group(2)));
            } else resolveDates(e.getValue());
        }
        if (n.isArray()) for (JsonNode c : n) resolveDates(c);
    }
}
