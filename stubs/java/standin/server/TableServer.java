/*
 * Stand-in of the game's socket.io table server (the real one can't be had). It runs on this
 * machine with netty-socketio and speaks the events of the app's tables (Point, Pool, Deal, Papplu;
 * two-player fragments and TwoPlayerGameActivity; the six-player fragments' "_six" events, see the end
 * of the file; a tournament's table in PlayTournamentActivity, served by an instance of its own at the
 * tournaments' port): it seats players per
 * table id, deals two decks with printed jokers, passes turns with timer ticks, takes picks,
 * discards, groups, drop, finish and declare, and sends the result. An empty seat is filled by a
 * stand-in opponent that picks the closed card and discards it. A declared hand is judged by the
 * app's own rules (ValidateCard); chips move at the table's point value of the stand-in's data (on a
 * Pool or Deal table a lost game costs its entry fee), and each finished game of a table is kept as a
 * game transaction.
 * Event names and payloads follow the app's emit/on calls.
 *
 * Timings (system properties, seconds unless named millis): standin.turnSeconds (30),
 * standin.countdownSeconds (5), standin.dealSeconds (7), standin.resultSeconds (8),
 * standin.botJoinMillis (3000), standin.botMoveMillis (1500);
 * standin.tournamentSeconds (600), the clock a tournament's game shows.
 */
package standin.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelnetec.paywizp.rummypaywizp.CommonCode.ValidateCard;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TableServer {

    static final String[] RANKS = {"Ace", "King", "Queen", "Jack", "Ten", "Nine", "Eight", "Seven", "Six", "Five",
            "Four", "Three", "Two"};
    static final int[] RANK_IDS = {1, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    static final String[] SUITS = {"C", "S", "H", "D"};

    final String host;
    final int port;
    final boolean tournaments;                      // PlayTournamentActivity's server: check_if_joined_player is a tournament's
    SocketIOServer server;
    ScheduledExecutorService exec;
    final Map<String, Table> tables = new HashMap<>();

    final int turnSeconds = Integer.getInteger("standin.turnSeconds", 30);
    final int countdownSeconds = Integer.getInteger("standin.countdownSeconds", 5);
    final int dealSeconds = Integer.getInteger("standin.dealSeconds", 7);
    final int resultSeconds = Integer.getInteger("standin.resultSeconds", 8);
    final int botJoinMillis = Integer.getInteger("standin.botJoinMillis", 3000);
    final int botMoveMillis = Integer.getInteger("standin.botMoveMillis", 1500);

    public TableServer(String host, int port, boolean tournaments) {
        this.host = host;
        this.port = port;
        this.tournaments = tournaments;
    }

    public void start() {
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        // netty-socketio drops a session, unseen by the client, whose upgrade to websocket takes longer than this
        // (10 s by default). The upgrade waits for the open poll, which at a quiet table (before the seat's join)
        // returns only with the next ping: under load the join was sent after that and lost.
        config.setUpgradeTimeout(2 * config.getPingInterval());
        server = new SocketIOServer(config);
        exec = Executors.newSingleThreadScheduledExecutor();
        on("user_opened_join_group", this::onOpened);
        on("user_opened_pool_join_group", this::onOpened);
        on("player_exist_in_table", this::onExist);
        on("player_connecting_to_table", (c, a) -> toRoom(str(a, 1), "player_connecting_to_table", a.get(0), str(a, 1), a.get(2)));
        on("player_not_connecting_to_table", (c, a) -> toRoom(str(a, 1), "player_not_connecting_to_table", a.get(0), str(a, 1), a.get(2)));
        on("user1_join_group", (c, a) -> onJoin(c, a, false));
        on("user1_pooljoin_group", (c, a) -> onJoin(c, a, true));
        on("check_open_closed_pick_count", this::onPick);
        on("discard_fired", (c, a) -> { });
        on("play_btn_click_player_two", this::onPlay);
        on("show_open_card", this::onDiscard);
        on("update_player_groups_sort", this::onGroups);
        on("add_here", (c, a) -> onAddHere(c, a, "add_here"));
        on("add_here_drop", (c, a) -> onAddHere(c, a, "update_player_groups_sort"));
        on("add_here_two_drop", (c, a) -> onAddHere(c, a, "update_player_groups_sort"));
        on("add_here_six_drop", (c, a) -> onAddHere(c, a, "update_player_groups_sort"));
        on("show_finish_card", this::onFinish);
        on("declare_game", this::onDeclare);
        on("declare_pool_game", this::onDeclare);
        on("drop_game", this::onDrop);
        on("drop_pool_game", this::onDrop);
        on("player_left", this::onLeft);
        onSix();
        server.addDisconnectListener(c -> exec.execute(() -> onDisconnect(c)));
        server.start();
    }

    public void stop() {
        if (server != null) server.stop();
        if (exec != null) exec.shutdownNow();
    }

    interface Handler {
        void handle(SocketIOClient c, List<Object> args);
    }

    /* Every event runs on the one executor thread, so tables need no locks. */
    void on(String event, Handler h) {
        Class<?>[] types = new Class<?>[16];
        Arrays.fill(types, Object.class);
        server.addMultiTypeEventListener(event, new MultiTypeEventListener() {
            @Override
            public void onData(SocketIOClient client, MultiTypeArgs data, AckRequest ack) {
                List<Object> args = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) args.add(data.get(i));
                exec.execute(() -> {
                    try {
                        h.handle(client, args);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                });
            }
        }, types);
    }

    // ---- model ----

    static class Card {
        final int id;
        Card(int id) { this.id = id; }
        int face() { return id > 53 ? id - 53 : id; }            // 1..53, 53 = printed joker
        String path() { return (id == 106 ? 54 : face()) + ".png"; }
        boolean printedJoker() { return face() == 53; }
        /* Papplu tables' second joker: the cut joker's suit one rank up (King -> Ace -> Two); a printed joker stays itself. */
        String pappluPath() { return printedJoker() ? path() : ((face() - 1 + 48) % 52 + 1) + ".png"; }
        String name() { return printedJoker() ? (id == 106 ? "Red Joker" : "Black Joker") : RANKS[(face() - 1) / 4]; }
        int rankId() { return printedJoker() ? 0 : RANK_IDS[(face() - 1) / 4]; }
        String suit() { return printedJoker() ? (id == 106 ? "Red_Joker" : "Black_Joker") : SUITS[(face() - 1) % 4]; }
        int gamePoints() { int r = rankId(); return r == 0 ? 0 : (r == 1 || r > 10 ? 10 : r); }
        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("sub_id", String.valueOf(face()));
            m.put("name", name());
            m.put("suit", suit());
            m.put("game_points", String.valueOf(gamePoints()));
            m.put("points", String.valueOf(gamePoints()));
            m.put("card_path", path());
            m.put("suit_id", String.valueOf(rankId()));
            return m;
        }
    }

    static class Player {
        String name, userId = "", key, gender = "female";
        int seat;
        double amount;
        int poolAmount;
        boolean bot, ready = true, declared, dropped, picked, playing, wrong;
        SocketIOClient client;
        List<Card> hand = new ArrayList<>();
        List<List<Card>> groups = new ArrayList<>();   // empty = ungrouped
        int pickCount;
    }

    static class Table {
        final String id;
        boolean pool, six;
        final List<Player> players = new ArrayList<>();
        long round = 1;
        boolean running, finishing, countdown;
        List<Card> closed = new ArrayList<>(), open = new ArrayList<>();
        Card joker, finishCard;
        Player turn, finisher, dealer;
        int seconds;
        ScheduledFuture<?> tick, pending, clock;
        String tournamentId, title;                    // a tournament's table (PlayTournamentActivity)
        Table(String id) { this.id = id; }
        Player get(String name) {
            for (Player p : players) if (p.name.equals(name)) return p;
            return null;
        }
        boolean hasHuman() {
            for (Player p : players) if (!p.bot) return true;
            return false;
        }
    }

    Table table(String id) {
        return tables.computeIfAbsent(id, Table::new);
    }

    static String str(List<Object> a, int i) {
        return a.size() > i && a.get(i) != null ? String.valueOf(a.get(i)) : "";
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(List<Object> a) {
        return a.size() > 0 && a.get(0) instanceof Map ? (Map<String, Object>) a.get(0) : new HashMap<>();
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v).trim();
    }

    void toRoom(String group, String event, Object... data) {
        server.getRoomOperations(group).sendEvent(event, data);
    }

    static void send(Player p, String event, Object... data) {
        if (p.client != null && !p.bot && p.client.isChannelOpen()) p.client.sendEvent(event, data);
    }

    static List<Map<String, Object>> json(List<Card> cards) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Card c : cards) l.add(c.json());
        return l;
    }

    static Card take(List<Card> list, int id) {
        for (Iterator<Card> it = list.iterator(); it.hasNext(); ) {
            Card c = it.next();
            if (c.id == id) { it.remove(); return c; }
        }
        return null;
    }

    static int cardId(Object o) {
        if (o instanceof Map) return Integer.parseInt(String.valueOf(((Map<?, ?>) o).get("id")).trim());
        return Integer.parseInt(String.valueOf(o).trim());
    }

    Player other(Table t, Player p) {
        for (Player q : t.players) if (q != p) return q;
        return null;
    }

    // ---- joining ----

    void onOpened(SocketIOClient c, List<Object> a) {
        Table t = table(str(a, 1));
        c.joinRoom(t.id);
        for (Player p : t.players) {
            c.sendEvent(t.pool ? "user1_join_group_check_pool" : "user1_join_group_check",
                    t.pool ? new Object[]{p.name, p.seat, t.id, p.key, p.amount, p.poolAmount, "false"}
                            : new Object[]{p.name, p.seat, t.id, p.key, p.amount, "false"});
        }
    }

    void onExist(SocketIOClient c, List<Object> a) {
        Table t = table(str(a, 1));
        c.joinRoom(t.id);
        Player p = t.get(str(a, 0));
        if (p == null || p.bot) return;
        p.client = c;
        Player o = other(t, p);
        String oName = o == null ? "" : o.name;
        double oAmount = o == null ? 0 : o.amount;
        if (t.pool) {
            send(p, "player_reconnected_pool", p.name, t.id, p.seat, p.amount, p.poolAmount, oName, oAmount,
                    o == null ? 0 : o.poolAmount, "");
            for (Player q : t.players) if (q != p)
                send(q, "other_player_reconnected_pool", p.name, t.id, p.amount, p.poolAmount, p.seat, "");
        } else {
            send(p, "player_reconnected", p.name, t.id, p.seat, p.amount, oName, oAmount, "");
            for (Player q : t.players) if (q != p)
                send(q, "other_player_reconnected", p.name, t.id, p.amount, p.seat, "");
        }
        if (t.running) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("group_id", t.id);
            m.put("round_no", t.round);
            m.put("is_joined_table", true);
            m.put("dealer", t.dealer == null ? "" : t.dealer.name);
            m.put("assigned_cards", json(p.hand));
            m.put("close_cards", json(t.open));
            m.put("open_data", json(t.open));
            m.put("sidejoker", t.joker.path());
            m.put("papplujoker", t.joker.pappluPath());
            m.put("closedcards_path", json(t.closed));
            m.put("is_grouped", !p.groups.isEmpty());
            m.put("is_finish", t.finisher == p);
            m.put("finish_obj", t.finisher == p && t.finishCard != null ? t.finishCard.json() : new HashMap<>());
            send(p, "refresh", m);
            if (!p.groups.isEmpty()) sendGroups(t, p);
        }
    }

    void onJoin(SocketIOClient c, List<Object> a, boolean pool) {
        String name = str(a, 0);
        Table t = table(str(a, 2));
        c.joinRoom(t.id);
        t.pool = pool;
        int seat = Integer.parseInt(str(a, 1));
        int position = Integer.parseInt(str(a, 4));
        Player p = t.get(name);
        if (position == 0) {                   // back after a result: ready for the next round
            if (p != null) { p.client = c; p.ready = true; }
            maybeStart(t);
            return;
        }
        if (p == null) {
            if (t.players.size() >= 2) return;
            p = new Player();
            p.name = name;
            p.key = "k" + System.nanoTime();
            t.players.add(p);
        }
        p.client = c;
        p.seat = seat;
        p.amount = Double.parseDouble(str(a, 5));
        if (pool) p.poolAmount = (int) Double.parseDouble(str(a, 6));
        p.userId = str(a, pool ? 10 : 9);
        WebServices.joinTable(name, t.id, String.valueOf(t.round));
        announce(t, p, -1);
        if (t.players.size() < 2) {
            cancel(t);
            final Table tt = t;
            t.pending = exec.schedule(() -> addBot(tt), botJoinMillis, TimeUnit.MILLISECONDS);
        } else {
            maybeStart(t);
        }
    }

    void announce(Table t, Player p, int timer) {
        if (t.six) { sixAnnounce(t, p, timer); return; }
        if (t.pool) toRoom(t.id, "user1_pooljoin_group", p.name, p.seat, t.id, t.round, timer, p.amount, p.poolAmount, p.key, "false", 0);
        else toRoom(t.id, "user1_join_group", p.name, p.seat, t.id, t.round, timer, p.amount, p.key, "false", 0);
    }

    void addBot(Table t) {
        if (t.players.size() != 1 || !t.hasHuman()) return;
        Player h = t.players.get(0);
        Player b = new Player();
        b.bot = true;
        b.name = "StandIn" + (1 + Math.abs(t.id.hashCode() % 90));
        b.key = "bot";
        b.seat = h.seat == 1 ? 2 : 1;
        b.amount = h.amount;
        b.poolAmount = h.poolAmount;
        t.players.add(b);
        announce(t, b, -1);
        maybeStart(t);
    }

    void maybeStart(Table t) {
        if (t.running || t.countdown || t.players.size() < 2) return;
        for (Player p : t.players) if (!p.ready) return;
        t.countdown = true;
        countdown(t, countdownSeconds);
    }

    void countdown(Table t, int left) {
        if (t.players.size() < 2) { t.countdown = false; return; }
        announce(t, t.players.get(t.players.size() - 1), Math.max(left, 1));
        if (left <= 1) {
            t.pending = exec.schedule(() -> deal(t), 1, TimeUnit.SECONDS);
        } else {
            t.pending = exec.schedule(() -> countdown(t, left - 1), 1, TimeUnit.SECONDS);
        }
    }

    // ---- the deal and the turns ----

    void deal(Table t) {
        if (t.six) { sixDeal(t); return; }
        t.countdown = false;
        if (t.players.size() < 2) return;
        List<Card> deck = new ArrayList<>();
        for (int i = 1; i <= 106; i++) deck.add(new Card(i));
        Collections.shuffle(deck);
        t.running = true;
        t.finishing = false;
        t.finisher = null;
        t.finishCard = null;
        for (Player p : t.players) {
            p.hand = new ArrayList<>(deck.subList(0, 13));
            deck.subList(0, 13).clear();
            p.groups = new ArrayList<>();
            p.declared = p.dropped = p.picked = p.playing = p.wrong = false;
            p.pickCount = 0;
            p.ready = p.bot;
        }
        t.open = new ArrayList<>();
        t.open.add(deck.remove(0));
        t.joker = deck.remove(0);
        t.closed = deck;
        Player first = t.players.get(0);
        for (Player p : t.players) if (!p.bot) { first = p; break; }
        t.dealer = other(t, first);
        for (Player p : t.players) {
            Player o = other(t, p);
            Map<String, Object> fc = new LinkedHashMap<>();
            fc.put("group_id", t.id);
            fc.put("round_no", t.round);
            fc.put("card", p == first ? "1.png" : "5.png");
            fc.put("opp_pl_card", o == first ? "1.png" : "5.png");
            send(p, "firstcard", fc);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("myturn", String.valueOf(p == first));
            m.put("turn_of_user", first.name);
            m.put("group_id", t.id);
            m.put("round_no", t.round);
            m.put("assigned_cards", json(p.hand));
            m.put("opencard1", json(t.open));
            m.put("sidejoker", t.joker.path());
            m.put("papplu_joker_card", t.joker.pappluPath());
            m.put("closedcards_path", json(t.closed));
            send(p, "turn", m);
        }
        final Player f = first;
        t.pending = exec.schedule(() -> beginTurn(t, f), dealSeconds, TimeUnit.SECONDS);
    }

    void beginTurn(Table t, Player p) {
        if (!t.running) return;
        t.turn = p;
        p.picked = false;
        t.seconds = turnSeconds;
        if (t.tick != null) t.tick.cancel(false);
        t.tick = exec.scheduleAtFixedRate(() -> tick(t), 0, 1, TimeUnit.SECONDS);
        if (p.bot) t.pending = exec.schedule(() -> botMove(t, p), botMoveMillis, TimeUnit.MILLISECONDS);
    }

    void tick(Table t) {
        if (!t.running || t.finishing) return;
        Player p = t.turn;
        if (t.seconds <= 0) {                 // time is up: the closed card is taken and let go
            autoMove(t, p);
            return;
        }
        for (Player q : t.players) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", q == p ? "1" : "0");
            m.put("myturn", String.valueOf(q == p));
            m.put("turn_of_user", p.name);
            m.put("group_id", t.id);
            m.put("game_timer", String.valueOf(t.seconds));
            m.put("extra_time", "0");
            m.put("is_discard", "false");
            m.put("is_declared", "false");
            m.put("is_dropped", "false");
            m.put("round_id", t.round);
            m.put("papplu_joker_card", t.joker.pappluPath());
            m.put("player_start_play", p.playing);
            send(q, ev(t, "timer"), m);
        }
        t.seconds--;
    }

    void autoMove(Table t, Player p) {
        if (!p.picked) pickClosed(t, p);
        discard(t, p, p.hand.get(p.hand.size() - 1).id);
    }

    void botMove(Table t, Player b) {
        if (!t.running || t.finishing || t.turn != b) return;
        pickClosed(t, b);
        discard(t, b, b.hand.get(b.hand.size() - 1).id);
    }

    void refill(Table t) {
        if (!t.closed.isEmpty()) return;
        Card top = t.open.remove(t.open.size() - 1);
        t.closed.addAll(t.open);
        Collections.shuffle(t.closed);
        t.open = new ArrayList<>();
        t.open.add(top);
    }

    void pickClosed(Table t, Player p) {
        refill(t);
        Card c = t.closed.remove(0);
        picked(t, p, c, "close");
    }

    void picked(Table t, Player p, Card c, String from) {
        p.hand.add(c);
        p.picked = true;
        p.pickCount++;
        if (!p.groups.isEmpty()) p.groups.get(p.groups.size() - 1).add(c);
        for (Player q : t.players) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user", p.name);
            m.put("group", t.id);
            m.put("round_id", t.round);
            m.put("card", from);
            m.put("card_data", from.equals("open") ? Collections.singletonList(c.json()) : c.json());
            m.put("path", c.path());
            m.put("open_arr", json(t.closed));
            m.put("hand_cards", json(q.hand));
            send(q, ev(t, "open_close_click_count"), m);
        }
        if (!p.groups.isEmpty()) sendGroups(t, p);
    }

    /* Papplu: the player in turn chooses to play the round (before it, only a drop is offered). */
    void onPlay(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running) return;
        Player p = t.get(s(m, "user_who_play_game"));
        if (p != null && t.turn == p) p.playing = true;
    }

    void onPick(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || t.finishing) return;
        Player p = t.get(s(m, "user"));
        if (p == null || t.turn != p || p.picked) return;
        if (s(m, "card").equals("open")) {
            if (t.open.isEmpty()) return;
            Card top = t.open.get(t.open.size() - 1);
            if (top.printedJoker() || top.name().equals(t.joker.name())) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("user", p.name);
                r.put("group", t.id);
                r.put("round_id", t.round);
                send(p, ev(t, "pick_close_card"), r);
                return;
            }
            t.open.remove(t.open.size() - 1);
            picked(t, p, top, "open");
        } else {
            pickClosed(t, p);
        }
    }

    void onDiscard(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || t.finishing) return;
        Player p = t.get(s(m, "user"));
        if (p == null || t.turn != p || !p.picked) return;
        discard(t, p, (int) Double.parseDouble(s(m, "open_card_id")));
    }

    void discard(Table t, Player p, int id) {
        Card c = take(p.hand, id);
        if (c == null) return;
        for (List<Card> g : p.groups) take(g, id);
        p.groups.removeIf(List::isEmpty);
        t.open.add(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group", t.id);
        m.put("round_id", t.round);
        m.put("discareded_open_card", c.json());
        toRoom(t.id, ev(t, "open_card"), m);
        if (p.groups.isEmpty()) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("user", p.name);
            h.put("group", t.id);
            h.put("round_id", t.round);
            h.put("hand_cards", json(p.hand));
            send(p, ev(t, "update_hand_cards"), h);
        } else {
            sendGroups(t, p);
        }
        beginTurn(t, next(t, p));
    }

    // ---- groups ----

    @SuppressWarnings("unchecked")
    List<Card> cardsOf(Player p, Object list) {
        List<Card> out = new ArrayList<>();
        if (!(list instanceof List)) return out;
        for (Object o : (List<Object>) list) {
            int id = cardId(o);
            for (Card c : p.hand) if (c.id == id && !out.contains(c)) { out.add(c); break; }
        }
        return out;
    }

    void onGroups(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running) return;
        Player p = t.get(s(m, "player"));
        if (p == null) return;
        List<List<Card>> groups = new ArrayList<>();
        if (m.containsKey("group1")) {                  // sort: the four suit groups
            for (int i = 1; i <= 4; i++) groups.add(cardsOf(p, m.get("group" + i)));
        } else {
            List<Card> sel = cardsOf(p, m.get("card_group"));
            List<List<Card>> old = p.groups.isEmpty() ? Collections.singletonList(new ArrayList<>(p.hand)) : p.groups;
            for (List<Card> g : old) {
                List<Card> rest = new ArrayList<>(g);
                rest.removeAll(sel);
                groups.add(rest);
            }
            groups.add(sel);
        }
        groups.removeIf(List::isEmpty);
        if (groups.size() > 7) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("user", p.name);
            r.put("group", t.id);
            r.put("round_id", t.round);
            send(p, "group_limit", r);
            return;
        }
        p.groups = groups;
        sendGroups(t, p);
    }

    void onAddHere(SocketIOClient c, List<Object> a, String reply) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running) return;
        Player p = t.get(s(m, "player"));
        if (p == null) return;
        if (p.groups.isEmpty()) p.groups.add(new ArrayList<>(p.hand));
        int id = (int) Double.parseDouble(s(m, "selected_card"));
        int to = (int) Double.parseDouble(s(m, "add_to_group")) - 1;
        Card card = null;
        for (Card h : p.hand) if (h.id == id) card = h;
        if (card == null || to < 0 || to >= p.groups.size()) return;
        List<Card> target = p.groups.get(to);
        for (List<Card> g : p.groups) g.remove(card);
        int pos = s(m, "position").isEmpty() ? target.size() : (int) Double.parseDouble(s(m, "position"));
        target.add(Math.max(0, Math.min(pos, target.size())), card);
        p.groups.removeIf(List::isEmpty);
        sendGroups(t, p, reply);
    }

    Map<String, Object> groupsJson(Player p, String prefix, String suffix) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<List<Card>> gs = p.groups.isEmpty() ? Collections.singletonList(p.hand) : p.groups;
        for (int i = 0; i < 7; i++) m.put(prefix + (i + 1) + suffix, i < gs.size() ? json(gs.get(i)) : new ArrayList<>());   // the app reads all seven
        return m;
    }

    void sendGroups(Table t, Player p) {
        sendGroups(t, p, "update_player_groups_sort");
    }

    void sendGroups(Table t, Player p, String event) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", p.name);
        m.put("group", t.id);
        m.put("round_id", t.round);
        m.putAll(groupsJson(p, "grp", "_cards"));
        send(p, ev(t, event), m);
    }

    // ---- finish, declare, drop, result ----

    void onFinish(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || t.finishing) return;
        Player p = t.get(s(m, "player"));
        if (p == null || t.turn != p || !p.picked) return;
        Card card = take(p.hand, (int) Double.parseDouble(s(m, "finish_card_id")));
        if (card == null) return;
        for (List<Card> g : p.groups) g.remove(card);
        p.groups.removeIf(List::isEmpty);
        t.finishing = true;
        t.finisher = p;
        t.finishCard = card;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user", p.name);
        r.put("group", t.id);
        r.put("round_id", t.round);
        r.put("path", card.path());
        send(p, ev(t, "finish_card"), r);
        for (Player q : t.players) {
            if (q == p) continue;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user", q.name);
            d.put("group", t.id);
            d.put("round_id", t.round);
            d.put("declared_user", p.name);
            d.put("declare", 1);
            send(q, ev(t, "declared"), d);
        }
    }

    void onDeclare(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || !t.finishing) return;
        Player p = t.get(s(m, "user"));
        if (p == null || p.declared) return;
        p.declared = true;
        if (p == t.finisher) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("user", p.name);
            d.put("declared", 1);
            d.put("group", t.id);
            d.putAll(groupsJson(p, "grp", "_cards"));
            send(p, "declared_data", d);
            if (!valid(t, p)) {                      // a wrong declare: the other wins, the finisher pays the full count
                p.wrong = true;
                result(t, other(t, p), "declared_final", false);
                return;
            }
            for (Player q : t.players) if (q.bot) q.declared = true;   // the stand-in shows its hand at once
        }
        for (Player q : t.players) if (!q.declared) return;
        result(t, t.finisher, "declared_final", false);
    }

    void onDrop(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || t.finishing) return;
        Player p = t.get(s(m, "user_who_dropped_game"));
        if (p == null) return;
        p.dropped = true;
        result(t, other(t, p), t.pool ? "dropped_pool_game" : "dropped_game", true);
    }

    /* The loser's count: a wrong declare 80, a drop 20 before a pick and 40 after, a lost show the points
       of its cards (jokers free), at most 80. The loser pays it times the table's point value, but on a Pool
       or Deal table the entry fee (see paid); a Pool table adds it to the loser's pool score. */
    int loserScore(Table t, Player p) {
        if (p.wrong) return 80;
        if (p.dropped) return p.pickCount == 0 ? 20 : 40;
        int sum = 0;
        for (Card c : p.hand) if (!c.printedJoker() && !c.name().equals(t.joker.name())) sum += c.gamePoints();
        return Math.min(80, sum);
    }

    /* The chips a loser pays: its count times the table's point value in the stand-in's data (a tournament's
       table has none and plays at 1); on Pool and Deal tables that value is the entry fee (the lobby shows it
       so), paid once. */
    double paid(Table t, Player p) {
        ObjectNode row = WebServices.find("tables", "table_id", t.id);
        double v = WebServices.dbl(WebServices.s(row, "point_value"));
        String type = WebServices.s(row, "game_type");
        return (type.equals("Pool Rummy") || type.equals("Deal Rummy") ? 1 : loserScore(t, p)) * (v > 0 ? v : 1);
    }

    /* The app's rule (ValidateCard, as its group labels show it): every group a sequence, set or jokers,
       a pure sequence at least, and a set only beside a second sequence. */
    boolean valid(Table t, Player p) {
        int pure = 0, impure = 0;
        boolean set = false;
        try {
            for (List<Card> g : p.groups.isEmpty() ? Collections.singletonList(p.hand) : p.groups) {
                List<AssignedCards> cards = new ArrayList<>();
                for (Card c : g) {
                    AssignedCards a = new AssignedCards();
                    a.id = String.valueOf(c.id);
                    a.name = c.name();
                    a.suit = c.suit();
                    a.suit_id = String.valueOf(c.rankId());
                    cards.add(a);
                }
                List<String> r = ValidateCard.getInstance().getGroupStatus(cards, t.joker.name());
                if (r.get(0).isEmpty()) return false;
                set |= r.get(0).equals("SET");
                pure += Integer.parseInt(r.get(1));
                impure += Integer.parseInt(r.get(2));
            }
        } catch (RuntimeException e) {
            return false;                        // a group the app's labelling fails on
        }
        return pure > 0 && (!set || pure >= 2 || impure > 0);
    }

    void result(Table t, Player winner, String event, boolean drop) {
        t.running = false;
        t.finishing = false;
        if (t.tick != null) t.tick.cancel(false);
        cancel(t);
        Player loser = other(t, winner);
        int score = loserScore(t, loser);
        double won = paid(t, loser);
        winner.amount += won;
        loser.amount -= won;
        if (t.pool) loser.poolAmount += score;
        for (Player q : t.players) {
            Player o = other(t, q);
            boolean w = q == winner;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user", q.name);
            m.put("declared", 1);
            m.put("group", t.id);
            m.put("prev_pl", winner.name);
            m.put("opp_user", o.name);
            m.putAll(groupsJson(q, "grp", "_cards"));
            m.putAll(groupsJson(o, "grp", ""));
            m.put("game_score", String.valueOf(w ? 0 : score));
            m.put("amount_won", String.valueOf(w ? won : -won));
            m.put("opp_game_score", String.valueOf(w ? score : 0));
            m.put("opp_amount_won", String.valueOf(w ? -won : won));
            if (t.pool) {
                m.put("poolamount_won", String.valueOf(q.poolAmount));
                m.put("opp_poolamount_won", String.valueOf(o.poolAmount));
            }
            WebServices.addChips(q.name, WebServices.s(WebServices.find("tables", "table_id", t.id), "game"), w ? won : -won);
            WebServices.gameTransaction(q.name, t.id, t.round, w, w ? won : -won);
            send(q, event, m);
            if (t.pool) send(q, "update_poolamount", q.name, t.id, q.amount, q.poolAmount, o.name, o.amount, o.poolAmount);
            else send(q, "update_amount", q.name, t.id, q.amount, o.name, o.amount);
        }
        t.pending = exec.schedule(() -> nextRound(t), resultSeconds, TimeUnit.SECONDS);
    }

    void nextRound(Table t) {
        long done = t.round;
        t.round++;
        for (Player q : t.players) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user", q.name);
            m.put("group", t.id);
            m.put("round_id", done);
            send(q, "game_finished", m);
        }
    }

    // ---- leaving ----

    void onLeft(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null) return;
        Player p = t.get(s(m, "left_user"));
        if (p == null) return;
        if (t.six) { onSixLeft(c, a); return; }
        if (t.running && t.players.size() == 2 && !t.finishing) {
            p.dropped = true;
            result(t, other(t, p), t.pool ? "dropped_pool_game" : "dropped_game", true);
        }
        t.players.remove(p);
        c.leaveRoom(t.id);
        WebServices.leaveTable(p.name, t.id);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("left_user", p.name);
        r.put("btn", p.seat);
        toRoom(t.id, "player_left", r);
        if (!t.hasHuman()) reset(t);
    }

    void onDisconnect(SocketIOClient c) {
        for (Table t : tables.values()) {
            for (Player p : new ArrayList<>(t.players)) {
                if (p.client != c) continue;
                toRoom(t.id, ev(t, "player_disconnected"), p.name, t.id);
                if (!t.running && !t.countdown) {   // nobody waits at an idle table for a lost player
                    t.players.remove(p);
                    if (!t.hasHuman()) reset(t);
                }
            }
        }
    }

    void cancel(Table t) {
        if (t.pending != null) t.pending.cancel(false);
    }

    void reset(Table t) {
        cancel(t);
        if (t.tick != null) t.tick.cancel(false);
        t.players.clear();
        t.running = t.countdown = t.finishing = false;
    }

    // ---- six-player tables (Cash/Free Point and Papplu six-player fragments) ----
    // The same table model; events carry a "_six" name and lists of all seated players. The stand-in
    // opponents fill every empty seat of the six; a drop leaves the others playing.

    static final Map<String, String> SIX_EVENTS = new HashMap<>();
    static {
        SIX_EVENTS.put("update_player_groups_sort", "update_player_groups_six");
    }

    String ev(Table t, String event) {
        return !t.six ? event : SIX_EVENTS.getOrDefault(event, event + "_six");
    }

    void onSix() {
        on("check_if_joined_player", (c, a) -> {          // at the tournaments' port PlayTournamentActivity's: a player and the tournament's id
            if (tournaments) onTournamentCheck(c, a);
            else onSixCheck(c, a, false);
        });
        on("check_if_joined_player_pool", (c, a) -> onSixCheck(c, a, true));
        on("player_join_table", (c, a) -> onSixJoin(c, a, false));
        on("player_join_table_pool", (c, a) -> onSixJoin(c, a, true));
        on("player_connecting_to_six_player_table", (c, a) -> toRoom(str(a, 1), "player_connecting_to_six_player_table", a.get(0), str(a, 1), a.get(2)));
        on("player_not_connecting_to_six_player_table", (c, a) -> toRoom(str(a, 1), "player_not_connecting_to_six_player_table", a.get(0), str(a, 1), a.get(2)));
        on("check_open_closed_pick_count_six", this::onPick);
        on("discard_fired_six", (c, a) -> { });
        on("show_open_card_six", this::onDiscard);
        on("update_player_groups_six", this::onGroups);
        on("show_finish_card_six", this::onFinish);
        on("declare_game_six", this::onSixDeclare);
        on("declare_game_six_pool", this::onSixDeclare);
        on("drop_game_six", (c, a) -> onSixDrop(obj(a), "user_who_dropped_game"));
        on("drop_game_six_pool", (c, a) -> onSixDrop(obj(a), "user_who_dropped_game"));
        on("player_left_six_pl_game", this::onSixLeft);
        on("play_btn_click_player", this::onPlay);
    }

    List<Player> seated(Table t) {
        List<Player> l = new ArrayList<>(t.players);
        l.sort((x, y) -> x.seat - y.seat);
        return l;
    }

    List<Object> column(Table t, java.util.function.Function<Player, Object> f) {
        List<Object> l = new ArrayList<>();
        for (Player p : seated(t)) l.add(f.apply(p));
        return l;
    }

    /* The next player in seat order that is still in the round. */
    Player next(Table t, Player p) {
        List<Player> l = seated(t);
        for (int i = 1; i <= l.size(); i++) {
            Player q = l.get((l.indexOf(p) + i) % l.size());
            if (!q.dropped) return q;
        }
        return p;
    }

    void onSixCheck(SocketIOClient c, List<Object> a, boolean pool) {
        Table t = table(str(a, 1));
        c.joinRoom(t.id);
        t.six = true;
        t.pool = pool;
        Player p = t.get(str(a, 0));
        if (p != null && !p.bot && t.running) {          // back at a running table: its seats, hand and piles
            p.client = c;
            if (pool) send(p, "player_reconnected_six_pool", t.id, column(t, q -> q.name), column(t, q -> q.seat),
                    column(t, q -> q.amount), column(t, q -> q.poolAmount), column(t, q -> q.gender));
            else send(p, "player_reconnected_six", t.id, column(t, q -> q.name), column(t, q -> q.seat),
                    column(t, q -> q.amount), column(t, q -> q.gender));
            for (Player q : t.players) if (q != p)
                send(q, pool ? "other_player_reconnected_six_pool" : "other_player_reconnected_six", p.name, t.id, p.amount, p.seat);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("group_id", t.id);
            m.put("round_no", t.round);
            m.put("dealer", t.dealer == null ? "" : t.dealer.name);
            m.put("assigned_cards", json(p.hand));
            m.put("close_cards", json(t.open));
            m.put("sidejoker", t.joker.path());
            m.put("papplujoker", t.joker.pappluPath());
            m.put("closedcards_path", json(t.closed));
            m.put("is_grouped", !p.groups.isEmpty());
            m.put("is_finish", t.finisher == p);
            m.put("finish_obj", t.finisher == p && t.finishCard != null ? t.finishCard.json() : new HashMap<>());
            send(p, "refresh_six", m);
            if (!p.groups.isEmpty()) sendGroups(t, p);
            return;
        }
        if (pool) c.sendEvent("check_if_joined_player_pool", column(t, q -> q.name), column(t, q -> q.seat), t.id,
                column(t, q -> q.amount), column(t, q -> q.poolAmount), column(t, q -> q.gender), "false");
        else c.sendEvent("check_if_joined_player", column(t, q -> q.name), column(t, q -> q.seat), t.id,
                column(t, q -> q.amount), column(t, q -> q.gender), "false");
    }

    /* player_join_table: name, seat, group, 0, joined, amount, [pool amount,] gender, device, os, user id, restart */
    void onSixJoin(SocketIOClient c, List<Object> a, boolean pool) {
        Table t = table(str(a, 2));
        c.joinRoom(t.id);
        t.six = true;
        t.pool = pool;
        int k = pool ? 1 : 0;
        Player p = t.get(str(a, 0));
        if (Boolean.parseBoolean(str(a, 10 + k))) {     // back after a result: ready for the next round
            if (p != null) { p.client = c; p.ready = true; }
            maybeStart(t);
            return;
        }
        int seat = Integer.parseInt(str(a, 1));
        if (p == null) {
            for (Player q : t.players) if (q.seat == seat) return;
            if (t.players.size() >= 6) return;
            p = new Player();
            p.name = str(a, 0);
            p.key = "k" + System.nanoTime();
            t.players.add(p);
        }
        p.client = c;
        p.seat = seat;
        p.amount = Double.parseDouble(str(a, 5));
        if (pool) p.poolAmount = (int) Double.parseDouble(str(a, 6));
        p.gender = str(a, 6 + k);
        p.userId = str(a, 9 + k);
        WebServices.joinTable(p.name, t.id, String.valueOf(t.round));
        announce(t, p, t.players.size() == 1 ? -1 : -2);
        if (t.running || t.countdown) return;
        cancel(t);
        t.pending = exec.schedule(() -> addSixBots(t), botJoinMillis, TimeUnit.MILLISECONDS);
    }

    void addSixBots(Table t) {
        if (t.running || t.countdown || !t.hasHuman()) return;
        for (int seat = 1; seat <= 6 && t.players.size() < 6; seat++) {
            boolean free = true;
            for (Player q : t.players) if (q.seat == seat) free = false;
            if (!free) continue;
            Player b = new Player();
            b.bot = true;
            b.name = "StandIn" + seat;
            b.key = "bot";
            b.seat = seat;
            b.amount = t.players.get(0).amount;
            b.poolAmount = t.players.get(0).poolAmount;
            t.players.add(b);
            announce(t, b, -2);
        }
        maybeStart(t);
    }

    /* player_join_table: names, seat, seats, group, round, timer (-1 alone, -2 one more, else the
       countdown), amounts, [pool amounts,] genders, restart, client timer. */
    void sixAnnounce(Table t, Player p, int timer) {
        boolean one = timer < 0;
        List<Object> data = new ArrayList<>(Arrays.asList(one ? p.name : column(t, q -> q.name), p.seat,
                one ? Collections.singletonList(p.seat) : column(t, q -> q.seat), t.id, t.round, timer,
                one ? Collections.singletonList(p.amount) : column(t, q -> q.amount)));
        if (t.pool) data.add(one ? Collections.singletonList(p.poolAmount) : column(t, q -> q.poolAmount));
        data.addAll(Arrays.asList(one ? Collections.singletonList(p.gender) : column(t, q -> q.gender), "false", 0));
        toRoom(t.id, t.pool ? "player_join_table_pool" : "player_join_table", data.toArray());
    }

    void sixDeal(Table t) {
        t.countdown = false;
        if (t.players.size() < 2) return;
        List<Card> deck = new ArrayList<>();
        for (int i = 1; i <= 106; i++) deck.add(new Card(i));
        Collections.shuffle(deck);
        t.running = true;
        t.finishing = false;
        t.finisher = null;
        t.finishCard = null;
        List<Player> l = seated(t);
        List<Object> tossNos = new ArrayList<>(), tossPaths = new ArrayList<>();
        for (Player p : l) {
            p.hand = new ArrayList<>(deck.subList(0, 13));
            deck.subList(0, 13).clear();
            p.groups = new ArrayList<>();
            p.declared = p.dropped = p.picked = p.playing = p.wrong = false;
            p.pickCount = 0;
            p.ready = p.bot;
            tossNos.add(l.indexOf(p) + 1);               // the seats' toss cards: Ace, King, ... of clubs
            tossPaths.add(new Card(l.indexOf(p) * 4 + 1).path());
        }
        t.open = new ArrayList<>();
        t.open.add(deck.remove(0));
        t.joker = deck.remove(0);
        t.closed = deck;
        Player first = l.get(0);
        for (Player p : l) if (!p.bot) { first = p; break; }
        t.dealer = l.get((l.indexOf(first) + l.size() - 1) % l.size());
        for (Player p : l) {
            Map<String, Object> tc = new LinkedHashMap<>();
            tc.put("card_no", l.indexOf(p) + 1);
            tc.put("card", tossPaths.get(l.indexOf(p)));
            tc.put("group_id", t.id);
            tc.put("round_no", t.round);
            tc.put("dealer", t.dealer.name);
            tc.put("other_card_path", tossPaths);
            tc.put("other_card_no", tossNos);
            send(p, t.pool ? "six_pl_turn_card_pool" : "six_pl_turn_card", tc);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("myturn", String.valueOf(p == first));
            m.put("turn_of_user", first.name);
            m.put("group_id", t.id);
            m.put("round_no", t.round);
            m.put("assigned_cards", json(p.hand));
            m.put("opencard1", json(t.open));
            m.put("sidejoker", t.joker.path());
            m.put("papplu_joker_card", t.joker.pappluPath());
            m.put("closedcards_path", json(t.closed));
            send(p, "turn", m);
        }
        final Player f = first;
        t.pending = exec.schedule(() -> beginTurn(t, f), dealSeconds, TimeUnit.SECONDS);
    }

    void onSixDeclare(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || !t.finishing) return;
        Player p = t.get(s(m, "user"));
        if (p == null || p.declared || p.dropped) return;
        p.declared = true;
        if (p == t.finisher && !valid(t, p)) {        // a wrong declare: out with the full count, the others play on
            p.wrong = p.dropped = true;
            toRoom(t.id, "player_declared_game", p.name, t.id);
            t.finishing = false;
            t.finisher = null;
            playOn(t, p, t.pool ? "declared_final_six_pool" : "declared_final_six");
            return;
        }
        if (p == t.finisher) {
            send(p, t.pool ? "declared_data_six_pool" : "declared_data_six", sixResult(t, null));
            for (Player q : t.players) if (q.bot) q.declared = true;   // the stand-ins show their hands at once
        }
        for (Player q : t.players) if (!q.declared && !q.dropped) return;
        sixEnd(t, t.finisher, t.pool ? "declared_final_six_pool" : "declared_final_six");
    }

    void onSixDrop(Map<String, Object> m, String userKey) {
        Table t = tables.get(s(m, "group"));
        if (t == null || !t.running || t.finishing) return;
        Player p = t.get(s(m, userKey));
        if (p == null || p.dropped) return;
        p.dropped = true;
        toRoom(t.id, "player_dropped_game", p.name, t.id);
        playOn(t, p, t.pool ? "dropped_game_six_pool" : "dropped_game_six");
    }

    /* A player is out of the round: the others play on, or the result (event) comes. */
    void playOn(Table t, Player p, String event) {
        List<Player> in = new ArrayList<>();
        for (Player q : seated(t)) if (!q.dropped) in.add(q);
        boolean human = false;
        for (Player q : in) human |= !q.bot;
        if (in.size() <= 1 || !human) {                   // one left, or only stand-ins: the first of them wins
            sixEnd(t, in.get(0), event);
        } else if (t.turn == p) {
            beginTurn(t, next(t, p));
        }
    }

    void onSixLeft(SocketIOClient c, List<Object> a) {
        Map<String, Object> m = obj(a);
        Table t = tables.get(s(m, "group"));
        Player p = t == null ? null : t.get(s(m, "left_user"));
        if (p == null) return;
        onSixDrop(m, "left_user");
        t.players.remove(p);
        WebServices.leaveTable(p.name, t.id);
        c.leaveRoom(t.id);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("left_user", p.name);
        r.put("btn", p.seat);
        r.put("group", t.id);
        r.put("joined_player", t.players.size());
        toRoom(t.id, "player_left_six_pl_game", r);
        if (!t.hasHuman()) reset(t);
    }

    /* The players' hands in seat order; with a winner also their status, score and amount won. */
    Map<String, Object> sixResult(Table t, Player winner) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("players", column(t, q -> q.name));
        m.put("declared", 1);
        m.put("group", t.id);
        m.put("group_status", column(t, q -> q == winner ? "Winner" : q.dropped ? "Dropped" : q.declared ? "Declared" : "Lost"));
        m.put("players_cards", column(t, q -> {
            List<Object> gs = new ArrayList<>();
            for (List<Card> g : q.groups.isEmpty() ? Collections.singletonList(q.hand) : q.groups) gs.add(json(g));
            return gs;
        }));
        if (winner == null) return m;
        double total = 0;
        for (Player q : t.players) if (q != winner) total += paid(t, q);
        final double won = total;
        m.put("winner", winner.name);
        m.put("players_score", column(t, q -> String.valueOf(q == winner ? 0 : loserScore(t, q))));
        m.put("players_amount", column(t, q -> String.valueOf(q == winner ? won : -paid(t, q))));
        return m;
    }

    void sixEnd(Table t, Player winner, String event) {
        Map<String, Object> m = sixResult(t, winner);
        t.running = false;
        t.finishing = false;
        if (t.tick != null) t.tick.cancel(false);
        cancel(t);
        String game = WebServices.s(WebServices.find("tables", "table_id", t.id), "game");
        double won = 0;
        for (Player q : t.players) {
            if (q == winner) continue;
            double paid = paid(t, q);
            q.amount -= paid;
            won += paid;
            if (t.pool) q.poolAmount += loserScore(t, q);
            if (!q.bot && t.tournamentId == null) WebServices.addChips(q.name, game, -paid);
        }
        winner.amount += won;
        if (!winner.bot && t.tournamentId == null) WebServices.addChips(winner.name, game, won);
        for (Player q : t.players)
            if (t.tournamentId == null) WebServices.gameTransaction(q.name, t.id, t.round, q == winner, q == winner ? won : -paid(t, q));
        m.put("players_poolamount", column(t, q -> String.valueOf(q.poolAmount)));
        for (Player q : t.players) {
            send(q, event, m);
            if (t.pool) send(q, "update_amount_six_pool", t.id, column(t, x -> x.name), column(t, x -> x.amount), column(t, x -> x.poolAmount));
            else if (t.tournamentId != null) send(q, "update_amount_six", t.tournamentId, t.id, column(t, x -> x.name), column(t, x -> x.amount));
            else send(q, "update_amount_six", t.id, column(t, x -> x.name), column(t, x -> x.amount));
        }
        if (t.tournamentId != null) { tournamentEnd(t, winner); return; }
        t.pending = exec.schedule(() -> {
            long done = t.round++;
            for (Player q : t.players) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("user", q.name);
                f.put("group", t.id);
                f.put("round_id", done);
                f.put("player_amount", q.amount);
                f.put("player_poolamount", q.poolAmount);
                f.put("joined", t.players.size());
                send(q, "game_finished_six", f);
            }
        }, resultSeconds, TimeUnit.SECONDS);
    }

    // ---- tournament tables (PlayTournamentActivity) ----
    // At the tournaments' port a player of a tournament asks for its table: they sit at a six-player table with a stand-in,
    // a ready countdown runs, then the game is played as above. Its result ends the tournament
    // game: the places and scores go to WebServices.

    void onTournamentCheck(SocketIOClient c, List<Object> a) {
        String name = str(a, 0), tid = str(a, 1);
        Table t = table("T" + tid + "-" + name);
        c.joinRoom(t.id);
        Player p = t.get(name);
        if (p != null) {                                      // back at the table
            p.client = c;
            tournamentSeats(t);
            if (t.running) tournamentRefresh(t, p);
            return;
        }
        t.six = true;
        t.tournamentId = tid;
        t.title = WebServices.tournamentTitle(tid, name);
        p = new Player();
        p.name = name;
        p.client = c;
        p.seat = 1;
        Player b = new Player();
        b.bot = true;
        b.name = "StandIn2";
        b.seat = 2;
        t.players.add(p);
        t.players.add(b);
        tournamentSeats(t);
        tournamentCountdown(t, countdownSeconds);
    }

    void tournamentSeats(Table t) {
        List<Object> names = column(t, q -> q.name), seats = column(t, q -> q.seat), amounts = column(t, q -> q.amount);
        for (Player q : t.players) {
            send(q, "show_sixgame_data", names, seats, t.tournamentId, t.id, amounts, column(t, x -> x.poolAmount), "", "false");
            send(q, "player_reconnected_six", t.tournamentId, t.id, names, seats, amounts, column(t, x -> x.gender));
        }
    }

    void tournamentCountdown(Table t, int left) {
        if (!t.hasHuman()) return;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tournamentId", t.tournamentId);
        m.put("status", "ready");
        m.put("time", String.valueOf(left));
        toRoom(t.id, "tournament_time", m);
        if (left > 0) { t.pending = exec.schedule(() -> tournamentCountdown(t, left - 1), 1, TimeUnit.SECONDS); return; }
        toRoom(t.id, "tournament_gamestart", t.tournamentId);
        toRoom(t.id, "show_game_count", t.id, 1, 1);
        deal(t);
        int[] clock = {Integer.getInteger("standin.tournamentSeconds", 600)};
        t.clock = exec.scheduleAtFixedRate(() -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("tournamentId", t.tournamentId);
            g.put("status", "game");
            g.put("time", String.valueOf(Math.max(0, clock[0]--)));
            toRoom(t.id, "tournament_time", g);
        }, 0, 1, TimeUnit.SECONDS);
    }

    void tournamentRefresh(Table t, Player p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("group_id", t.id);
        m.put("tournamentId", t.tournamentId);
        m.put("round_no", t.round);
        m.put("dealer", t.dealer == null ? "" : t.dealer.name);
        m.put("assigned_cards", json(p.hand));
        m.put("close_cards", json(t.open));
        m.put("sidejoker", t.joker.path());
        m.put("closedcards_path", json(t.closed));
        m.put("is_grouped", !p.groups.isEmpty());
        m.put("is_finish", t.finisher == p);
        m.put("finish_obj", t.finisher == p && t.finishCard != null ? t.finishCard.json() : new HashMap<>());
        send(p, "refresh_six", m);
        if (!p.groups.isEmpty()) sendGroups(t, p);
    }

    /* After the game's result: the tournament's end, place 1 for the winner. */
    void tournamentEnd(Table t, Player winner) {
        if (t.clock != null) t.clock.cancel(false);
        for (Player q : t.players) {
            int place = q == winner ? 1 : 2, score = q == winner ? (int) q.amount : 0;
            send(q, "touranment_game_end", t.tournamentId, t.id, winner.name);
            WebServices.tournamentResult(t.tournamentId, q.name, place, score);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("tournamentId", t.tournamentId);
            r.put("title", t.title);
            r.put("position", String.valueOf(place));
            r.put("score", String.valueOf(score));
            send(q, "tournament_position", r);
        }
        reset(t);
    }
}
