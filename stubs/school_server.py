#!/usr/bin/env python3
"""Stand-in for the school's app server, which can't be had here.

A small local server for development and tests: it answers the app's requests
from the JSON data files in DATA_DIR and keeps run-time state (login tokens,
bound phone numbers, suggestions) in memory only. It never writes to DATA_DIR.

Usage: python3 school_server.py PORT [DATA_DIR]
Serves on 127.0.0.1:PORT only; DATA_DIR defaults to ./data beside this file.
"""
import json
import os
import re
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlsplit

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")

OK = 200
TOKEN_INVALID = 100
LOGIN_EXPIRED_MSG = "登录已失效，请重新登录"

_lock = threading.Lock()
_tokens = {}        # token -> userId
_phones = {}        # userId -> phone number bound at run time
_suggestions = []   # (userId, content)


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    server_version = "SchoolStub/1.0"

    # ---- helpers -------------------------------------------------------
    def abs_url(self, url):
        if not url or url.startswith("http"):
            return url
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        return "http://" + host + url

    def send_json(self, obj, status=200):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def reply(self, code, msg="", data=None, status=200):
        self.send_json({"resultCode": code, "resultMsg": msg, "data": data}, status)

    def send_file(self, path, ctype):
        if not os.path.isfile(path):
            return self.reply(404, "not found: " + self.path, status=404)
        with open(path, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stdout.write("%s %s\n" % (self.command, self.path))
        sys.stdout.flush()

    # ---- HTTP entry points ---------------------------------------------
    def do_GET(self):
        path = urlsplit(self.path).path
        m = re.fullmatch(r"/img/([\w-]+\.png)", path)
        if m:
            return self.send_file(os.path.join(DATA_DIR, "img", m.group(1)), "image/png")
        m = re.fullmatch(r"/download/([\w.-]+\.apk)", path)
        if m and ".." not in m.group(1):
            return self.send_file(os.path.join(DATA_DIR, "download", m.group(1)),
                                  "application/vnd.android.package-archive")
        self.reply(404, "not found: " + path, status=404)

    def do_POST(self):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True, encoding="utf-8").items()}
        if path == "/app":
            op = form.get("operation", "")
            handler = OPERATIONS.get(op)
            if handler is None:
                return self.reply(404, "未知的操作: %s" % (op or "(空)"))
            return handler(self, form)
        if path == "/service/getIndexButton":
            buttons = [{"name": b["name"], "icon": self.abs_url(b["icon"]),
                        "url": self.abs_url(b["url"])} for b in load("index_buttons.json")]
            return self.send_json({"resultCode": OK, "resultMsg": "", "index_button": buttons})
        self.reply(404, "not found: " + path, status=404)

    # ---- operations (POST /app) ----------------------------------------
    def op_version(self, form):
        platform = form.get("platform", "")
        rec = load("version.json").get(platform)
        if rec is None:
            return self.reply(400, "不支持的平台: %s" % (platform or "(空)"))
        rec = dict(rec, url=self.abs_url(rec["url"]))
        self.reply(OK, "", rec)

    def op_login(self, form):
        account, password = form.get("account", ""), form.get("password", "")
        user = next((u for u in load("users.json")
                     if account and u["account"] == account and u["password"] == password), None)
        if user is None:
            return self.reply(401, "用户名或密码错误")
        token = secrets.token_hex(16)
        with _lock:
            _tokens[token] = user["userId"]
            phone = _phones.get(user["userId"], user["phoneNum"])
        data = {k: v for k, v in user.items() if k != "password"}
        data.update(token=token, phoneNum=phone, headUrl=self.abs_url(user["headUrl"]))
        self.reply(OK, "登录成功", data)

    def op_band_phone(self, form):
        token = self.headers.get("security", "")
        user_id, phone = form.get("userId", ""), form.get("phoneNum", "")
        with _lock:
            if not token or not user_id or _tokens.get(token) != user_id:
                return self.reply(TOKEN_INVALID, LOGIN_EXPIRED_MSG)
            if not phone:
                return self.reply(400, "手机号不能为空")
            _phones[user_id] = phone
        self.reply(OK, "绑定成功")

    def op_banner(self, form):
        ads = [{"imgUrl": self.abs_url(a["imgUrl"]), "h5Url": self.abs_url(a["h5Url"])}
               for a in load("ads.json")]
        self.reply(OK, "", ads)

    def op_hot_service(self, form):
        services = []
        for s in load("services.json"):
            s = dict(s, icon=self.abs_url(s["icon"]))
            if s["isNative"] == 1 and s["link"].startswith("/"):
                s["link"] = self.abs_url(s["link"])
            services.append(s)
        self.reply(OK, "", services)

    def op_token_modul(self, form):
        code, token = form.get("modulCode", ""), form.get("token", "")
        modul = load("modules.json").get(code)
        if modul is None:
            return self.reply(404, "未知的模块: %s" % (code or "(空)"))
        if modul["login"]:
            with _lock:
                live = token in _tokens
            if not live:
                return self.reply(TOKEN_INVALID, LOGIN_EXPIRED_MSG)
        url = self.abs_url(modul["path"]) + "?token=" + quote(token, safe="")
        self.reply(OK, "", {"h5Url": url})

    def op_suggest(self, form):
        user_id, content = form.get("userId", ""), form.get("content", "").strip()
        if not content:
            return self.reply(400, "反馈内容不能为空")
        with _lock:
            _suggestions.append((user_id, content))
            n = len(_suggestions)
        print("suggestion #%d from user %s: %s" % (n, user_id or "?", content), flush=True)
        self.reply(OK, "提交成功")


OPERATIONS = {
    "16777221": Handler.op_version,      # VersionUpdate
    "16777488": Handler.op_login,        # Login
    "16777218": Handler.op_band_phone,   # BandPhone
    "16777220": Handler.op_banner,       # BannerAdv
    "16778016": Handler.op_hot_service,  # HotService
    "16777232": Handler.op_token_modul,  # TokenModul
    "16777744": Handler.op_suggest,      # Suggest
}


def main():
    global DATA_DIR
    if len(sys.argv) < 2:
        sys.exit("usage: school_server.py PORT [DATA_DIR]")
    port = int(sys.argv[1])
    if len(sys.argv) > 2:
        DATA_DIR = os.path.abspath(sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
