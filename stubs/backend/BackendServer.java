/*
 * Stand-in for the app's backend (the API server that work.bigbrain.utils.HttpMethod talks to),
 * which can't be had: a small working replacement on the JDK HttpServer with Gson, in memory. It
 * does the real work: users, verification codes, the real-name flag, learning sessions and time
 * accounting, chat history, goods (goods.json beside it), prepay orders, coupons, usage records,
 * reports and the voice config. Three outside services inside it are plain stand-ins: SMS sending
 * (the code is printed), the identity check (a well-formed ID and a name pass) and the LLM (an
 * answer composed from the question, streamed in chunks). WeChat pay never confirms a payment, so an
 * order never adds minutes; coupons exist only when addCoupon (a test's own call) creates them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Data;
import work.bigbrain.module.AuthenticationRequestVo;
import work.bigbrain.module.BaseResponseVo;
import work.bigbrain.module.ChatDetailPo;
import work.bigbrain.module.ChatInitRequestVo;
import work.bigbrain.module.ChatRequestVo;
import work.bigbrain.module.CouponsRequestVo;
import work.bigbrain.module.GoodsDetailPo;
import work.bigbrain.module.Login;
import work.bigbrain.module.LoginRequestVo;
import work.bigbrain.module.ModifyPasswordRequestVo;
import work.bigbrain.module.PhoneRequestVo;
import work.bigbrain.module.PrepayRequest;
import work.bigbrain.module.PrepayWithRequestPaymentResponse;
import work.bigbrain.module.RegisterRequestVo;
import work.bigbrain.module.ReportRequestVo;
import work.bigbrain.module.UsageDetailPo;
import work.bigbrain.module.UsageResponseVo;
import work.bigbrain.module.UserInfo;
import work.bigbrain.module.VoiceConfig;

/**
 * @ClassName BackendServer
 * @Description 后端的替代服务器，每个HttpMethod调用一个路径，全部POST JSON，回答BaseResponseVo
 */
public class BackendServer {

    private static final int CHUNKS = 4;// 流式回答的段数

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new HashMap<>();// 用户ID -> 账户
    private final Map<String, String> codes = new HashMap<>();// 手机号:类型 -> 验证码
    private final Map<String, Integer> coupons = new HashMap<>();// 兑换码 -> 分钟
    private final List<Order> orders = new ArrayList<>();
    private final List<ReportRequestVo> reports = new ArrayList<>();
    private final Random random = new Random();
    private List<GoodsDetailPo> goods;
    private HttpServer server;
    private ExecutorService executor;

    private static class Account {
        UserInfo info;
        String password;
        Long learnStart;// 本次学习开始的时间，null 表示没在学习
        Long activeTime;// 最近一次活跃的时间
        final List<ChatDetailPo> history = new ArrayList<>();// 旧的在前
        final List<UsageDetailPo> usage = new ArrayList<>();// 新的在前
    }

    /**
     * 预支付订单：attach 拆成商品ID和用户ID，金额单位为分
     */
    @Data
    @AllArgsConstructor
    public static class Order {
        private String outTradeNo;
        private String goodsId;
        private String userId;
        private Integer total;
    }

    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /**
     * 在127.0.0.1上启动，port为0时任选空闲端口，返回base地址
     */
    public synchronized String start(int port) throws IOException {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/goods.json"), StandardCharsets.UTF_8)) {
            goods = gson.fromJson(reader, new TypeToken<List<GoodsDetailPo>>() {
            }.getType());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        route("user/code", PhoneRequestVo.class, this::sendCode);
        route("user/register", RegisterRequestVo.class, this::register);
        route("user/login", LoginRequestVo.class, this::login);
        route("user/password", ModifyPasswordRequestVo.class, this::modifyPassword);
        route("user/realName", AuthenticationRequestVo.class, this::realName);
        route("user/info", Login.class, login -> account(login.getId()).info);
        route("report", ReportRequestVo.class, reports::add);
        route("voice", Object.class, this::voice);
        route("learn/start", UserInfo.class, this::startLearn);
        route("learn/update", UserInfo.class, userInfo -> account(userInfo.getId()).activeTime = System.currentTimeMillis());
        route("learn/end", UserInfo.class, this::endLearn);
        route("chat/history", ChatInitRequestVo.class, request -> account(request.getUserId()).history);
        server.createContext("/chat/send", this::chat);
        route("goods/list", Object.class, request -> goods);
        route("pay/prepay", PrepayRequest.class, this::prepay);
        route("coupons/use", CouponsRequestVo.class, this::useCoupon);
        route("usage/list", UserInfo.class, userInfo -> account(userInfo.getId()).usage);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- 测试读取/准备数据 ----

    public synchronized String code(String phone, int type) {
        return codes.get(phone + ":" + type);
    }

    public synchronized void addCoupon(String code, int minutes) {
        coupons.put(code, minutes);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<ReportRequestVo> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized Integer leftTime(String phone) {
        return byPhone(phone).info.getLeftTime();
    }

    // ---- 账户 ----

    private Object sendCode(PhoneRequestVo request) {
        boolean registered = byPhone(request.getPhoneNumber()) != null;
        if (request.getType() == PhoneRequestVo.REGISTER_CODE_TYPE && registered) {
            throw new Refused("该手机号已注册");
        }
        if (request.getType() == PhoneRequestVo.MODIFY_CODE_TYPE && !registered) {
            throw new Refused("该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(request.getPhoneNumber() + ":" + request.getType(), code);
        // 短信服务的替身：只打印验证码
        System.out.println("[短信] " + request.getPhoneNumber() + " 验证码：" + code);
        return null;
    }

    private void checkCode(String phone, int type, String code) {
        if (code == null || !code.equals(codes.get(phone + ":" + type))) {
            throw new Refused("验证码错误");
        }
        codes.remove(phone + ":" + type);
    }

    private UserInfo register(RegisterRequestVo request) {
        String phone = request.getPhoneNumber();
        if (byPhone(phone) != null) {
            throw new Refused("该手机号已注册");
        }
        checkCode(phone, PhoneRequestVo.REGISTER_CODE_TYPE, request.getVerificationCode());
        Date now = new Date();
        UserInfo info = new UserInfo();
        info.setId(UUID.randomUUID().toString());
        info.setUsername(phone);
        info.setPhone(phone);
        info.setNick("用户" + phone.substring(phone.length() - 4));
        info.setIsNamed(false);
        info.setLeftTime(0);
        info.setCreateTime(now);
        info.setModifyTime(now);
        Account account = new Account();
        account.info = info;
        account.password = request.getPassword();
        accounts.put(info.getId(), account);
        return info;
    }

    private UserInfo login(LoginRequestVo request) {
        Account account = byPhone(request.getUsername());
        if (account == null || !account.password.equals(request.getPassword())) {
            throw new Refused("用户名或密码错误");
        }
        return account.info;
    }

    private UserInfo modifyPassword(ModifyPasswordRequestVo request) {
        checkCode(request.getPhone(), PhoneRequestVo.MODIFY_CODE_TYPE, request.getCode());
        Account account = byPhone(request.getPhone());
        account.password = request.getPassword();
        account.info.setModifyTime(new Date());
        return account.info;
    }

    private UserInfo realName(AuthenticationRequestVo request) {
        Account account = account(request.getUserId());
        // 身份核验服务的替身：有姓名且身份证号格式正确即通过
        if (request.getName() == null || request.getName().isBlank()
                || !String.valueOf(request.getIdNumber()).toUpperCase().matches("[1-9]\\d{16}[\\dX]")) {
            throw new Refused("身份信息核验失败");
        }
        account.info.setIsNamed(true);
        account.info.setModifyTime(new Date());
        return account.info;
    }

    private VoiceConfig voice(Object request) {
        VoiceConfig voiceConfig = new VoiceConfig();
        voiceConfig.setAppid(System.getProperty("backend.voice.appid", "bigbrain"));
        voiceConfig.setVoiceName(System.getProperty("backend.voice.name", "xiaoyan"));
        return voiceConfig;
    }

    private Account account(String userId) {
        Account account = accounts.get(userId);
        if (account == null) {
            throw new Refused("用户不存在");
        }
        return account;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.info.getPhone().equals(phone)) {
                return account;
            }
        }
        return null;
    }

    // ---- 学习时长 ----

    private UsageResponseVo startLearn(UserInfo userInfo) {
        Account account = account(userInfo.getId());
        if (account.info.getLeftTime() <= 0) {
            throw new Refused("剩余时长不足，请先充值");
        }
        long now = System.currentTimeMillis();
        if (account.learnStart == null) {
            account.learnStart = now;
        }
        account.activeTime = now;
        UsageResponseVo response = new UsageResponseVo();
        response.setUseTime((int) ((now - account.learnStart) / 60000));
        response.setLeftTime(account.info.getLeftTime());
        return response;
    }

    private UserInfo endLearn(UserInfo userInfo) {
        Account account = account(userInfo.getId());
        if (account.learnStart != null) {
            // 开始的一分钟就算一分钟，和应用的计时一样；最多扣到0
            int minutes = (int) ((System.currentTimeMillis() - account.learnStart) / 60000) + 1;
            minutes = Math.min(minutes, account.info.getLeftTime());
            account.learnStart = null;
            account.info.setLeftTime(account.info.getLeftTime() - minutes);
            record(account, UsageDetailPo.TYPE_CONSUME, -minutes, "学习");
        }
        return account.info;
    }

    private void record(Account account, int type, int change, String mark) {
        Date now = new Date();
        UsageDetailPo usageDetailPo = new UsageDetailPo();
        usageDetailPo.setId(UUID.randomUUID().toString());
        usageDetailPo.setUserId(account.info.getId());
        usageDetailPo.setChangeType(type);
        usageDetailPo.setChangeTime(change);
        usageDetailPo.setLeftTime(account.info.getLeftTime());
        usageDetailPo.setMark(mark);
        usageDetailPo.setCreateTime(now);
        usageDetailPo.setModifyTime(now);
        account.usage.add(0, usageDetailPo);
        account.info.setModifyTime(now);
    }

    // ---- 聊天 ----

    /**
     * 大模型的替身：由问题拼出一段回答，有多个断句标志，比ChatHandler前两段的长度长
     */
    private static String answer(String question) {
        return "你说的是“" + question + "”，我们一起用英语来练习吧！首先，请你把这句话大声地读三遍，注意每个单词的发音和重音。"
                + "接下来，试着用英语回答我：What do you think about it?\n"
                + "最后，把你的回答说给我听，我会帮你纠正语法和用词。加油，你一定可以的！";
    }

    /**
     * 流式回答：每行一个BaseResponseVo，res是目前为止的完整回答，最后一段isEnd为true
     */
    private void chat(HttpExchange exchange) throws IOException {
        ChatRequestVo request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = gson.fromJson(reader, ChatRequestVo.class);
        }
        Account account;
        synchronized (this) {
            account = accounts.get(request.getUserId());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            if (account == null) {
                out.write((gson.toJson(new BaseResponseVo(false, "用户不存在")) + "\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String answer = answer(request.getQuestion());
            ChatDetailPo chatDetailPo = null;
            for (int i = 1; i <= CHUNKS; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                chatDetailPo = new ChatDetailPo();
                chatDetailPo.setQuestion(request.getQuestion());
                chatDetailPo.setAnswer(answer.substring(0, answer.length() * i / CHUNKS));
                chatDetailPo.setIsEnd(i == CHUNKS);
                out.write((gson.toJson(new BaseResponseVo(true, chatDetailPo)) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            synchronized (this) {
                account.history.add(chatDetailPo);
            }
        }
    }

    // ---- 商品、支付、卡券 ----

    private PrepayWithRequestPaymentResponse prepay(PrepayRequest request) {
        String[] attach = String.valueOf(request.getAttach()).split(";");
        if (attach.length != 2 || goods.stream().noneMatch(goodsDetailPo -> goodsDetailPo.getId().equals(attach[0]))) {
            throw new Refused("订单信息错误");
        }
        account(attach[1]);
        orders.add(new Order(request.getOutTradeNo(), attach[0], attach[1], request.getAmount().getTotal()));
        // 微信支付服务的替身：给出预支付信息，但从不确认支付，所以订单不会增加时长
        PrepayWithRequestPaymentResponse response = new PrepayWithRequestPaymentResponse();
        response.setAppid(request.getAppid());
        response.setPartnerId(request.getMchid());
        response.setPrepayId("wx" + UUID.randomUUID().toString().replace("-", ""));
        response.setPackageVal("Sign=WXPay");
        response.setNonceStr(UUID.randomUUID().toString().replace("-", ""));
        response.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        response.setSign(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        return response;
    }

    private UserInfo useCoupon(CouponsRequestVo request) {
        Account account = account(request.getUserId());
        Integer minutes = coupons.remove(request.getCouponsCode());
        if (minutes == null) {
            throw new Refused("兑换码无效或已被使用");
        }
        account.info.setLeftTime(account.info.getLeftTime() + minutes);
        record(account, UsageDetailPo.TYPE_COUPONS, minutes, "卡券兑换");
        return account.info;
    }

    // ---- HTTP ----

    /**
     * 一个路径：读请求体为type，action的返回值作为res；Refused回答status false和它的提示
     */
    private <T> void route(String path, Class<T> type, Function<T, Object> action) {
        server.createContext("/" + path, exchange -> {
            String json;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                T request = gson.fromJson(reader, type);
                synchronized (this) {
                    json = gson.toJson(new BaseResponseVo(true, action.apply(request)));
                }
            } catch (Refused e) {
                json = gson.toJson(new BaseResponseVo(false, e.getMessage()));
            }
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
