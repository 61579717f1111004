#!/usr/bin/env python3
"""STAND-IN server for the outside services the app talks to, for trying the app and its tests on
this machine. It is not the real backend. One process serves, by path:

  /auth/v1/...        Supabase auth (GoTrue): email+password sign-up, 6-digit one-time codes
                      (printed to this server's stdout instead of being e-mailed), sessions.
  /rest/v1/<table>    PostgREST tables (profiles, subscriptions, the sync tables), row-level rules:
                      a signed-in user sees and writes only their own rows.
  /rest/v1/rpc/<fn>   the app's RPCs (rooms, leaderboards, VIP status, profiles), run on the rows.
  /functions/v1/<fn>  edge functions: check-email, delete-account, verify-bazaar-purchase.
  /v1beta/models...   Gemini REST API. No model runs here: replies are built from the request
                      (flashcards from the sentences of the notes, chat replies that quote the
                      question); audio cannot be heard, so a transcript tells the audio's size.
  /updates/..., /app.html   the update host: manifest JSON and an APK with its SHA-256.

Purchases cannot be checked with Cafe Bazaar here, so verify-bazaar-purchase never grants one.
Data lives in an in-memory SQLite database and is gone when the process ends.
Run: python3 stubs/server.py --port 54321   (binds 127.0.0.1)
"""
import argparse, base64, hashlib, hmac, inspect, io, json, re, secrets, sqlite3, threading, time, uuid, zipfile
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit

JWT_SECRET = secrets.token_bytes(32)
ACCESS_TTL = 3600          # seconds an access token lives
OTP_TTL = 3600             # seconds a one-time code lives
TRIAL_DAYS = 30            # length of the device-anchored trial, as the app tells it
WEEK, MONTH = 7, 30        # leaderboard windows in days (rolling)
UNIQUE = {"profiles": [("username",)], "day_notes": [("user_id", "date")]}
OWNED = {"subjects", "routines", "day_plans", "day_notes", "academic_tasks", "study_sessions",
         "flashcard_review_sessions", "subscriptions", "profiles"}
READ_ONLY = {"subscriptions", "trials"}
LOCK = threading.RLock()
DB = sqlite3.connect(":memory:", check_same_thread=False)
DB.execute("CREATE TABLE rows (tbl TEXT, id TEXT, data TEXT, PRIMARY KEY (tbl, id))")
OTPS = {}                  # (email, purpose) -> (code, expires_at)
REVOKED = set()            # session ids signed out
REFRESH = {}               # refresh token -> (user_id, session_id)

class ApiError(Exception):
    def __init__(self, status, body):
        super().__init__(str(body))
        self.status, self.body = status, body

def now(): return datetime.now(timezone.utc)
def ts(dt=None): return (dt or now()).isoformat(timespec="microseconds")

def parse_ts(v):
    try:
        d = datetime.fromisoformat(str(v).replace("Z", "+00:00").replace(" ", "+"))
    except ValueError:
        return None
    return d if d.tzinfo else d.replace(tzinfo=timezone.utc)

# ---------------------------------------------------------------- storage
def rows(tbl):
    with LOCK:
        return [json.loads(d) for (d,) in DB.execute("SELECT data FROM rows WHERE tbl=? ORDER BY rowid", (tbl,))]

def get(tbl, rid):
    with LOCK:
        r = DB.execute("SELECT data FROM rows WHERE tbl=? AND id=?", (tbl, str(rid))).fetchone()
    return json.loads(r[0]) if r else None

def put(tbl, row):
    with LOCK:
        DB.execute("INSERT OR REPLACE INTO rows (tbl, id, data) VALUES (?, ?, ?)", (tbl, str(row["id"]), json.dumps(row)))
    return row

def drop(tbl, rid):
    with LOCK:
        DB.execute("DELETE FROM rows WHERE tbl=? AND id=?", (tbl, str(rid)))

def pg_error(status, code, message, details=None, hint=None):
    return ApiError(status, {"code": code, "message": message, "details": details, "hint": hint})

def raise_exc(message):  # what `raise exception '...'` in a SQL function gives
    return pg_error(400, "P0001", message)

def auth_error(status, code, msg):
    return ApiError(status, {"code": status, "error_code": code, "msg": msg, "error": code, "error_description": msg})

# ---------------------------------------------------------------- auth (GoTrue)
def b64url(data): return base64.urlsafe_b64encode(data).rstrip(b"=").decode()
def sign(text): return b64url(hmac.new(JWT_SECRET, text.encode(), hashlib.sha256).digest())

def make_jwt(claims):
    text = b64url(json.dumps({"alg": "HS256", "typ": "JWT"}).encode()) + "." + b64url(json.dumps(claims).encode())
    return text + "." + sign(text)

def read_jwt(token):
    """Claims of a token this server issued and has not revoked, else an ApiError 401."""
    try:
        head, body, sig = token.split(".")
        if not hmac.compare_digest(sign(f"{head}.{body}"), sig):
            raise ValueError
        claims = json.loads(base64.urlsafe_b64decode(body + "=" * (-len(body) % 4)))
    except (ValueError, json.JSONDecodeError):
        raise pg_error(401, "PGRST301", "invalid JWT")
    if claims["exp"] < time.time():
        raise pg_error(401, "PGRST303", "JWT expired")
    if claims["session_id"] in REVOKED or not get("auth.users", claims["sub"]):
        raise pg_error(401, "PGRST301", "invalid JWT: session not found")
    return claims

def hash_pw(password, salt=None):
    salt = salt or secrets.token_hex(8)
    return salt + "$" + hashlib.pbkdf2_hmac("sha256", password.encode(), salt.encode(), 50_000).hex()

def user_json(u):
    return {"id": u["id"], "aud": "authenticated", "role": "authenticated", "email": u["email"],
            "email_confirmed_at": u.get("confirmed_at"), "confirmed_at": u.get("confirmed_at"),
            "confirmation_sent_at": u.get("confirmation_sent_at"), "recovery_sent_at": u.get("recovery_sent_at"),
            "last_sign_in_at": u.get("last_sign_in_at"), "created_at": u["created_at"], "updated_at": u["updated_at"],
            "app_metadata": {"provider": "email", "providers": ["email"]}, "user_metadata": u.get("user_metadata", {}),
            "identities": []}

def user_by_email(email):
    email = (email or "").strip().lower()
    return next((u for u in rows("auth.users") if u["email"] == email), None)

def send_code(user, purpose):
    """Makes a 6-digit one-time code and prints it to this server's log, where the tester reads it."""
    OTPS[(user["email"], purpose)] = (code := f"{secrets.randbelow(10 ** 6):06d}", time.time() + OTP_TTL)
    print(f"[one-time code] {purpose} for {user['email']}: {code}", flush=True)

def take_code(email, purpose, code):
    """True once for the right unexpired code; a used code is gone."""
    entry = OTPS.get((email, purpose))
    ok = bool(entry) and entry[1] > time.time() and hmac.compare_digest(entry[0], str(code).strip())
    return ok and OTPS.pop((email, purpose)) is not None

def new_session(user, session_id=None):
    user = put("auth.users", {**user, "last_sign_in_at": ts()})
    sid, exp, refresh = session_id or str(uuid.uuid4()), int(time.time()) + ACCESS_TTL, secrets.token_urlsafe(24)
    REFRESH[refresh] = (user["id"], sid)
    access = make_jwt({"sub": user["id"], "email": user["email"], "role": "authenticated", "aud": "authenticated",
                       "session_id": sid, "iat": int(time.time()), "exp": exp})
    return {"access_token": access, "token_type": "bearer", "expires_in": ACCESS_TTL, "expires_at": exp,
            "refresh_token": refresh, "user": user_json(user)}

def check_email_password(body):
    email = (body.get("email") or "").strip().lower()
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
        raise auth_error(400, "validation_failed", "Unable to validate email address: invalid format")
    if len(body.get("password") or "") < 6:
        raise ApiError(422, {"code": 422, "error_code": "weak_password", "msg": "Password should be at least 6 characters.",
                             "weak_password": {"reasons": ["length"]}})
    return email

def auth_route(h, path, body):
    if path == "signup":
        email = check_email_password(body)
        u = user_by_email(email)
        if u and u.get("confirmed_at"):
            raise auth_error(422, "user_already_exists", "User already registered")
        u = put("auth.users", {"id": str(uuid.uuid4()), "created_at": ts(), **(u or {}), "email": email,
                               "password": hash_pw(body["password"]), "user_metadata": body.get("data") or {},
                               "confirmation_sent_at": ts(), "updated_at": ts()})
        if not get("profiles", u["id"]):  # the new-user trigger: a profile row, with the sign-up's username while it is free
            name = u["user_metadata"].get("username") or None
            put("profiles", {"id": u["id"], "email": email, "updated_at": ts(),
                             "username": None if any(r.get("username") == name for r in rows("profiles")) else name})
        send_code(u, "signup")
        return 200, user_json(u)
    if path == "token":
        grant = h.query.get("grant_type")
        if grant == "password":
            u = user_by_email(body.get("email"))
            if not u or not hmac.compare_digest(u["password"], hash_pw(body.get("password") or "", u["password"].split("$")[0])):
                raise auth_error(400, "invalid_credentials", "Invalid login credentials")
            if not u.get("confirmed_at"):
                raise auth_error(400, "email_not_confirmed", "Email not confirmed")
            return 200, new_session(u)
        if grant == "refresh_token":
            entry = REFRESH.pop(body.get("refresh_token") or "", None)  # a refresh token is used once
            u = entry and get("auth.users", entry[0])
            if not u or entry[1] in REVOKED:
                raise auth_error(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found")
            return 200, new_session(u, entry[1])
        raise auth_error(400, "validation_failed", "unsupported_grant_type")
    if path == "verify":
        purpose = {"signup": "signup", "recovery": "recovery", "email": "login", "magiclink": "login"}.get(body.get("type"))
        u = user_by_email(body.get("email"))
        if not purpose or not u or not take_code(u["email"], purpose, body.get("token", "")):
            raise auth_error(403, "otp_expired", "Token has expired or is invalid")
        u["confirmed_at"] = u.get("confirmed_at") or ts()
        return 200, new_session(u)
    if path == "otp":
        u = user_by_email(body.get("email"))
        if not u and body.get("create_user") is False:
            raise auth_error(422, "otp_disabled", "Signups not allowed for otp")
        send_code(u or put("auth.users", {"id": str(uuid.uuid4()), "email": check_email_password(
            {**body, "password": "x" * 6}), "password": hash_pw(secrets.token_hex(16)), "created_at": ts(),
            "updated_at": ts(), "user_metadata": body.get("data") or {}}), "login")
        return 200, {}
    if path in ("recover", "resend"):
        purpose = "recovery" if path == "recover" else body.get("type")
        if purpose not in ("signup", "recovery"):
            raise auth_error(400, "validation_failed", "Missing one of these types: signup, recovery")
        u = user_by_email(body.get("email"))
        if u and purpose == "signup" and u.get("confirmed_at"):
            raise auth_error(422, "email_address_not_authorized", "Email address already confirmed")
        if u:  # an unknown address gets the same answer, so addresses cannot be probed
            send_code(put("auth.users", {**u, "recovery_sent_at" if purpose == "recovery" else "confirmation_sent_at": ts()}), purpose)
        return 200, {}
    claims = h.claims(required=True)
    u = get("auth.users", claims["sub"])
    if path == "user" and h.command == "GET":
        return 200, user_json(u)
    if path == "user" and h.command == "PUT":
        if "password" in body:
            u["password"] = hash_pw(body["password"]) if check_email_password({**u, **body}) else None
        u["user_metadata"] = {**u.get("user_metadata", {}), **(body.get("data") or {})}
        return 200, user_json(put("auth.users", {**u, "updated_at": ts()}))
    if path == "logout":
        scope = h.query.get("scope", "global")
        mine = {sid for (uid, sid) in REFRESH.values() if uid == u["id"]} | {claims["session_id"]}
        REVOKED.update({claims["session_id"]} if scope == "local" else
                       mine - {claims["session_id"]} if scope == "others" else mine)
        return 204, None
    raise ApiError(404, {"code": 404, "msg": "Not found"})

# ---------------------------------------------------------------- PostgREST
def split_top(s):
    """Splits on the commas that are not inside parentheses."""
    parts, depth = [""], 0
    for ch in s:
        depth += (ch == "(") - (ch == ")")
        if ch == "," and depth == 0:
            parts.append("")
        else:
            parts[-1] += ch
    return [p for p in parts if p]

def coerce(stored, text):
    """The filter text as a value comparable with the stored one (booleans, numbers, timestamps, text)."""
    if isinstance(stored, (bool, int, float)):
        return text.lower() == "true" if isinstance(stored, bool) else float(text)
    return parse_ts(text) if isinstance(stored, str) and parse_ts(stored) and parse_ts(text) else text

def compare(stored, op, text):
    if op == "is":
        return {"null": stored is None, "true": stored is True, "false": stored is False}[text.lower()]
    if op == "in":
        return stored is not None and any(compare(stored, "eq", v.strip().strip('"')) for v in split_top(text.strip()[1:-1]))
    if stored is None:
        return False
    try:
        right = coerce(stored, text)
    except ValueError:
        raise pg_error(400, "22P02", f'invalid input syntax for type: "{text}"')
    left = parse_ts(stored) if isinstance(right, datetime) else stored
    return {"eq": left == right, "neq": left != right, "gt": left > right, "gte": left >= right,
            "lt": left < right, "lte": left <= right}[op]

def cond(row, col, expr):
    neg = expr.startswith("not.")
    op, _, text = expr[4 if neg else 0:].partition(".")
    if op not in ("eq", "neq", "gt", "gte", "lt", "lte", "in", "is"):
        raise pg_error(400, "PGRST100", f'failed to parse filter ({expr})')
    return compare(row.get(col), op, text) != neg

def logic(row, kind, inner):
    """An or=(...) / and=(...) group: `col.op.value` items and nested and(...), or(...), not.and(...)."""
    def one(part):
        m = re.match(r"^(not\.)?(and|or)\((.*)\)$", part)
        return logic(row, m.group(2), m.group(3)) != bool(m.group(1)) if m else cond(row, *part.split(".", 1))
    return (all if kind == "and" else any)([one(p) for p in split_top(inner)])

def matches(row, filters):
    return all(logic(row, k, v[1:-1]) if k in ("or", "and") else cond(row, k, v) for k, v in filters)

def order_rows(found, spec):
    for part in reversed([p for p in spec.split(",") if p]):
        col, *mods = part.split(".")
        desc = "desc" in mods
        nulls_first = "nullsfirst" in mods or ("nullslast" not in mods and desc)
        present = sorted([r for r in found if r.get(col) is not None], reverse=desc,
                         key=lambda r: (parse_ts(r[col]) or r[col]) if isinstance(r[col], str) else r[col])
        nulls = [r for r in found if r.get(col) is None]
        found = nulls + present if nulls_first else present + nulls
    return found

def visible(tbl, row, uid):  # row-level security: a user's own rows only
    return tbl not in OWNED or (uid is not None and row.get("id" if tbl == "profiles" else "user_id") == uid)

def table_route(h, tbl, body):
    uid = h.claims()["sub"] if h.claims() else None
    special = ("select", "order", "limit", "offset", "on_conflict", "columns")
    params, filters = {k: v for k, v in h.pairs if k in special}, [(k, v) for k, v in h.pairs if k not in special]
    found = [r for r in rows(tbl) if visible(tbl, r, uid) and matches(r, filters)]
    method, prefer = h.command, h.headers.get("Prefer", "")
    if method in ("POST", "PATCH", "DELETE") and (tbl in READ_ONLY or (tbl in OWNED and uid is None)):
        raise pg_error(401 if uid is None else 403, "42501", f'permission denied for table {tbl}')
    if method == "GET":
        found = order_rows(found, params.get("order", ""))
        off = int(params.get("offset", 0))
        found = found[off:][:int(params.get("limit", len(found)))]
        cols = [c.strip() for c in params.get("select", "*").split(",") if c.strip()]
        if cols != ["*"]:
            found = [{c: r.get(c) for c in cols} for r in found]
        h.extra_headers["Content-Range"] = f"{off}-{off + len(found) - 1}/*" if found else "*/0"
        return 200, found
    if method == "POST":
        merge, key, out = "resolution=merge-duplicates" in prefer, params.get("on_conflict", "id"), []
        for item in body if isinstance(body, list) else [body]:
            if tbl in OWNED and item.get("id" if tbl == "profiles" else "user_id") != uid:
                raise pg_error(403, "42501", f'new row violates row-level security policy for table "{tbl}"')
            item = {"id": str(uuid.uuid4()), **item}
            old = next((r for r in rows(tbl) if r.get(key) == item.get(key)), None)
            if old and not merge:
                raise pg_error(409, "23505", f'duplicate key value violates unique constraint "{tbl}_pkey"')
            if old and not visible(tbl, old, uid):
                raise pg_error(403, "42501", f'new row violates row-level security policy for table "{tbl}"')
            out.append(write(tbl, {**(old or {}), **item}))
        return 201, out if "return=representation" in prefer else None
    if method == "PATCH":
        out = [write(tbl, {**r, **body}) for r in found]
        return (200, out) if "return=representation" in prefer else (204, None)
    if method == "DELETE":
        [drop(tbl, r["id"]) for r in found]
        return (200, found) if "return=representation" in prefer else (204, None)
    raise pg_error(405, "PGRST117", "Unsupported HTTP method")

def write(tbl, row):
    """Stores a row as a table with a trigger on updated_at and unique keys would."""
    for cols in UNIQUE.get(tbl, []):
        vals = [row.get(c) for c in cols]
        if None not in vals and any(r["id"] != row["id"] and [r.get(c) for c in cols] == vals for r in rows(tbl)):
            raise pg_error(409, "23505", f'duplicate key value violates unique constraint "{tbl}_{"_".join(cols)}_key"',
                           f'Key ({", ".join(cols)})=({", ".join(map(str, vals))}) already exists.')
    row["updated_at"] = ts()
    return put(tbl, row)

# ---------------------------------------------------------------- RPCs
RPC = {}
ANON_OK = {"can_access_rooms"}  # every other RPC raises 'not authenticated' for the anon role

def rpc(fn):
    RPC[fn.__name__] = fn
    return fn

def check(ok, message):
    if not ok:
        raise raise_exc(message)

def profile(uid): return get("profiles", uid) or {}
def full_name(p): return " ".join(x for x in (p.get("first_name"), p.get("last_name")) if x) or None

def study_totals(days=None):
    """user_id -> [seconds, sessions] of the stored, not deleted study sessions of the last `days` days."""
    start, totals = now() - timedelta(days=days) if days else None, {}
    for s in rows("study_sessions"):
        started = parse_ts(s.get("start_time"))
        if not s.get("deleted_at") and (not start or (started and started >= start)):
            t = totals.setdefault(s["user_id"], [0, 0])
            t[0], t[1] = t[0] + int(s.get("duration_seconds") or 0), t[1] + 1
    return totals

def ranked(totals, users=()):
    order = sorted(set(totals) | set(users), key=lambda u: (-totals.get(u, [0])[0], u))
    return [(i + 1, u, totals.get(u, [0, 0])) for i, u in enumerate(order)]

def rank_row(rank, u, secs, n):
    p = profile(u)
    return {"rank": rank, "user_id": u, "username": p.get("username"), "full_name": full_name(p),
            "total_seconds": secs, "session_count": n, "avatar_url": p.get("avatar_url")}

def board(days, limit_count=50):
    return [rank_row(rank, u, *t) for rank, u, t in ranked(study_totals(days))[:limit_count]]

def user_rank(days, target_user_id):
    everyone = [u["id"] for u in rows("auth.users")]
    return [rank_row(rank, u, *t) for rank, u, t in ranked(study_totals(days), everyone) if u == target_user_id]

RPC.update(get_weekly_leaderboard=lambda uid, limit_count=50: board(WEEK, limit_count),
           get_monthly_leaderboard=lambda uid, limit_count=50: board(MONTH, limit_count),
           get_user_rank=lambda uid, target_user_id: user_rank(WEEK, target_user_id),
           get_user_rank_monthly=lambda uid, target_user_id: user_rank(MONTH, target_user_id))

@rpc
def get_public_profile(uid, profile_id):
    p = get("profiles", profile_id)
    return [{"user_id": p["id"], "full_name": full_name(p), **{k: p.get(k) for k in
             ("username", "avatar_url", "bio", "instagram", "telegram", "rubika")}}] if p else []

def vip(uid):
    trial = get("trials", uid) or {}
    subs = [s for s in rows("subscriptions") if s["user_id"] == uid and s.get("status") == "active"
            and (parse_ts(s.get("expires_at")) or now()) > now()]
    sub = max(subs, key=lambda s: parse_ts(s["expires_at"]), default={})
    return {"trial_start": trial.get("trial_start"), "trial_end": trial.get("trial_end"), "is_premium": bool(sub),
            "sub_expires_at": sub.get("expires_at"), "sub_start": sub.get("started_at"), "server_now": ts()}

def can_access(uid):
    v = vip(uid)
    return v["is_premium"] or bool(v["trial_end"] and parse_ts(v["trial_end"]) > now())

RPC.update(get_my_vip_status=lambda uid: [vip(uid)], can_access_rooms=lambda uid: uid is not None and can_access(uid))

@rpc
def anchor_device_trial(uid, p_device_id):
    """Starts the trial once per account and once per device."""
    if get("trials", uid) or any(t["device_id"] == p_device_id for t in rows("trials")):
        return {"anchored": False}
    put("trials", {"id": uid, "device_id": p_device_id, "trial_start": ts(),
                   "trial_end": ts(now() + timedelta(days=TRIAL_DAYS))})
    return {"anchored": True}

# rooms: a user is in at most one live room; private rooms take members by invite code and approval
def room_or_fail(room_id):
    r = get("rooms", room_id)
    check(r, "روم پیدا نشد")
    return r

def live(r): return parse_ts(r["expires_at"]) > now()

def membership(uid, room_id=None):
    return next((m for m in rows("room_members") if m["user_id"] == uid and room_id in (None, m["room_id"])
                 and live(get("rooms", m["room_id"]))), None)

def members(room_id, status=None):
    return [m for m in rows("room_members") if m["room_id"] == room_id and status in (None, m["status"])]

def owner_only(uid, room_id):
    r = room_or_fail(room_id)
    check(r["owner_id"] == uid, "فقط مدیر روم می‌تواند این کار را انجام دهد")
    return r

def member_only(uid, room_id):
    r = room_or_fail(room_id)
    check(membership(uid, room_id), "شما عضو این روم نیستید")
    return r

def log(room_id, user_id, action, detail=None):
    put("room_log", {"id": str(uuid.uuid4()), "room_id": room_id, "user_id": user_id, "action": action,
                     "detail": detail, "created_at": ts()})

def room_row(r, uid):
    inside = any(m["user_id"] == uid and m["status"] == "APPROVED" for m in members(r["id"]))
    return {"room_id": r["id"], "owner_id": r["owner_id"], "room_name": r["name"], "room_bio": r["bio"],
            "avatar_url": r["avatar_url"], "is_private": r["is_private"], "max_members": r["max_members"],
            "invite_code": r["invite_code"] if inside else None, "expires_at": r["expires_at"],
            "member_count": len(members(r["id"], "APPROVED")), "pending_count": len(members(r["id"], "PENDING")),
            "owner_username": profile(r["owner_id"]).get("username"), "room_color": r["room_color"]}

def public_rooms(uid, query=""):
    return [room_row(r, uid) for r in rows("rooms") if not r["is_private"] and live(r)
            and (query in r["name"].lower() or query in r["bio"].lower())]

def room_by_code(code):
    return next((r for r in rows("rooms") if r["invite_code"] == (code or "").strip().upper()), None)

def new_member(uid, r, role, status, action):
    m = put("room_members", {"id": str(uuid.uuid4()), "room_id": r["id"], "user_id": uid, "role": role,
                             "status": status, "joined_at": ts(), "room_color": r["room_color"]})
    log(r["id"], uid, action)
    return {"member_id": m["id"], "status": status}

def join(uid, r):
    check(can_access(uid), "برای ورود به روم‌ها اشتراک وی‌آی‌پی لازم است")
    check(not membership(uid), "شما همین حالا عضو یک روم هستید")
    check(live(r), "مهلت این روم تمام شده است")
    check(len(members(r["id"], "APPROVED")) < r["max_members"], "ظرفیت این روم پر است")
    return new_member(uid, r, "MEMBER", *(("PENDING", "REQUESTED") if r["is_private"] else ("APPROVED", "JOINED")))

@rpc
def create_room(uid, p_name, p_bio=None, p_avatar_url=None, p_is_private=False, p_max_members=20, p_days=30,
                p_room_color="#8E44AD"):
    check(can_access(uid), "برای ساخت روم اشتراک وی‌آی‌پی لازم است")
    check(not membership(uid), "شما همین حالا عضو یک روم هستید")
    check((p_name or "").strip() and p_max_members >= 2 and p_days >= 1, "نام، ظرفیت یا مدت روم نامعتبر است")
    code = next(c for c in iter(lambda: "ROOM-" + secrets.token_hex(3).upper(), None) if not room_by_code(c))
    r = put("rooms", {"id": str(uuid.uuid4()), "owner_id": uid, "name": p_name.strip(), "bio": p_bio or "",
                      "avatar_url": p_avatar_url, "is_private": bool(p_is_private), "max_members": p_max_members,
                      "invite_code": code, "room_color": p_room_color, "expires_at": ts(now() + timedelta(days=p_days))})
    new_member(uid, r, "OWNER", "APPROVED", "CREATED")
    return [room_row(r, uid)]

@rpc
def update_room(uid, p_room_id, p_name=None, p_bio=None, p_avatar_url=None, p_is_private=None, p_max_members=None,
                p_room_color=None):
    r = owner_only(uid, p_room_id)
    given = {"name": p_name, "bio": p_bio, "avatar_url": p_avatar_url, "is_private": p_is_private,
             "max_members": p_max_members, "room_color": p_room_color}
    put("rooms", {**r, **{k: v for k, v in given.items() if v is not None}})
    log(p_room_id, uid, "UPDATED")
    return [room_row(get("rooms", p_room_id), uid)]

@rpc
def extend_room(uid, p_room_id, p_days):
    r = owner_only(uid, p_room_id)
    put("rooms", {**r, "expires_at": ts(max(now(), parse_ts(r["expires_at"])) + timedelta(days=p_days))})
    log(p_room_id, uid, "EXTENDED", str(p_days))
    return [room_row(get("rooms", p_room_id), uid)]

@rpc
def join_by_code(uid, p_code):
    """Reports a refusal as {"error": ...}, which the app reads, rather than raising."""
    r = room_by_code(p_code)
    try:
        check(r, "کد روم نامعتبر است")
        return {"member": join(uid, r)}
    except ApiError as e:
        return {"error": e.body["message"]}

@rpc
def join_room(uid, p_room_id):
    r = next((r for r in rows("rooms") if r["id"].upper() == (p_room_id or "").upper() and not r["is_private"]), None)
    check(r, "روم پیدا نشد")
    return join(uid, r)

RPC.update(list_public_rooms=lambda uid, p_page=0, p_page_size=20: public_rooms(uid)[p_page * p_page_size:][:p_page_size],
           search_rooms=lambda uid, p_query, p_limit=20: public_rooms(uid, (p_query or "").strip().lower())[:p_limit],
           get_room=lambda uid, p_room_id: [room_row(get("rooms", p_room_id), uid)] if get("rooms", p_room_id) else [])

@rpc
def my_rooms(uid):
    m = membership(uid)
    if not m:
        return []
    r, v = get("rooms", m["room_id"]), vip(uid)
    return [{**room_row(r, uid), "invite_code": r["invite_code"] if m["status"] == "APPROVED" else None,
             "my_role": m["role"], "my_status": m["status"], "room_color": m["room_color"],
             "vip_ends_at": v["sub_expires_at"] or v["trial_end"]}]

@rpc
def is_room_member(uid, p_room_id):
    m = membership(uid, p_room_id)
    return bool(m and m["status"] == "APPROVED")

@rpc
def room_members_list(uid, p_room_id):
    r = member_only(uid, p_room_id)
    return [{"member_id": m["id"], "user_id": m["user_id"], "username": profile(m["user_id"]).get("username"),
             "full_name": full_name(profile(m["user_id"])), "role": m["role"], "status": m["status"],
             "joined_at": m["joined_at"], "avatar_url": profile(m["user_id"]).get("avatar_url")}
            for m in members(p_room_id, None if r["owner_id"] == uid else "APPROVED")]

def member_or_fail(member_id):
    m = get("room_members", member_id)
    check(m, "عضو پیدا نشد")
    return m

@rpc
def approve_member(uid, p_member_id):
    m = member_or_fail(p_member_id)
    r = owner_only(uid, m["room_id"])
    check(len(members(r["id"], "APPROVED")) < r["max_members"], "ظرفیت این روم پر است")
    put("room_members", {**m, "status": "APPROVED"})
    log(r["id"], m["user_id"], "APPROVED")

@rpc
def kick_member(uid, p_member_id):
    m = member_or_fail(p_member_id)
    owner_only(uid, m["room_id"])
    check(m["user_id"] != uid, "مدیر نمی‌تواند خودش را اخراج کند")
    drop("room_members", m["id"])
    log(m["room_id"], m["user_id"], "KICKED")

@rpc
def leave_room(uid):
    m = membership(uid)
    check(m, "شما عضو هیچ رومی نیستید")
    check(m["role"] != "OWNER", "مدیر نمی‌تواند روم را ترک کند؛ روم را حذف کنید")
    drop("room_members", m["id"])
    log(m["room_id"], uid, "WITHDRAWN" if m["status"] == "PENDING" else "LEFT")

@rpc
def delete_room(uid, p_room_id):
    owner_only(uid, p_room_id)
    for tbl in ("room_members", "room_log"):
        for x in rows(tbl):
            if x["room_id"] == p_room_id:
                drop(tbl, x["id"])
    drop("rooms", p_room_id)

@rpc
def my_last_membership_action(uid, p_room_id):
    acts = [x["action"] for x in rows("room_log") if x["room_id"] == p_room_id and x["user_id"] == uid
            and x["action"] in ("JOINED", "REQUESTED", "APPROVED", "KICKED", "LEFT", "WITHDRAWN")]
    return acts[-1] if acts else None

@rpc
def room_log(uid, p_room_id, p_limit=50):
    member_only(uid, p_room_id)
    return [{"log_id": x["id"], "username": profile(x["user_id"]).get("username"), **{k: x[k] for k in
             ("user_id", "action", "detail", "created_at")}} for x in rows("room_log") if x["room_id"] == p_room_id][::-1][:p_limit]

@rpc
def clear_room_log(uid, p_room_id):
    owner_only(uid, p_room_id)
    gone = [drop("room_log", x["id"]) for x in rows("room_log") if x["room_id"] == p_room_id]
    return len(gone)

def room_board(r):
    ids, week, total = [m["user_id"] for m in members(r["id"], "APPROVED")], study_totals(WEEK), study_totals()
    return [{**rank_row(rank, u, total.get(u, [0])[0], n), "week_seconds": secs}
            for rank, u, (secs, n) in ranked({u: week[u] for u in ids if u in week}, ids)]

RPC.update(
    room_leaderboard=lambda uid, p_room_id: room_board(member_only(uid, p_room_id)),
    room_preview_by_code=lambda uid, p_code: [{k: v for k, v in room_row(r, None).items() if k not in
        ("invite_code", "pending_count", "owner_id")} for r in [room_by_code(p_code)] if r],
    room_preview_leaderboard=lambda uid, p_code, p_limit=10: [{k: x[k] for k in ("rank", "username", "full_name",
        "week_seconds", "total_seconds")} for r in [room_by_code(p_code)] if r for x in room_board(r)[:p_limit]])

VOID = {"approve_member", "kick_member", "leave_room", "delete_room"}

def rpc_route(h, name, body):
    fn = RPC.get(name)
    if not fn:
        raise pg_error(404, "PGRST202", f"Could not find the function public.{name} in the schema cache")
    claims = h.claims()
    args = (claims["sub"] if claims else None,)
    try:
        inspect.signature(fn).bind(*args, **body)
    except TypeError as e:
        raise pg_error(404, "PGRST202", f"Could not find the function public.{name} with these arguments ({e})")
    check(claims or name in ANON_OK, "not authenticated")
    result = fn(*args, **body)
    if result is None:  # a void function answers 204; a null scalar is the JSON null
        return (204, None) if name in VOID else (200, ("application/json", "null"))
    return 200, result

# ---------------------------------------------------------------- edge functions
def function_route(h, name, body):
    if name == "check-email":
        u = user_by_email(body.get("email"))
        return 200, {"exists": bool(u), "confirmed": bool(u and u.get("confirmed_at"))}
    claims = h.claims()
    if not claims:
        raise ApiError(401, {"error": "invalid or expired token"})
    u = get("auth.users", claims["sub"])
    if name == "delete-account":
        if body.get("action") == "request":
            send_code(u, "delete")
            return 200, {"success": True}
        if body.get("action") == "confirm":
            entry = OTPS.get((u["email"], "delete"))
            if entry and entry[1] < time.time():
                raise ApiError(410, {"error": "code expired"})
            if not take_code(u["email"], "delete", body.get("code", "")):
                raise ApiError(400, {"error": "invalid code"})
            delete_user(u["id"])
            return 200, {"success": True}
        raise ApiError(400, {"error": "unknown action"})
    if name == "verify-bazaar-purchase":
        need = ("purchaseToken", "purchaseData", "signature", "packageName", "orderId", "productId")
        if any(not body.get(k) for k in need):
            raise ApiError(400, {"success": False, "error": "verification failed: missing fields"})
        # Cafe Bazaar's purchase API cannot be reached from here, so no purchase is ever confirmed.
        raise ApiError(404, {"success": False, "error": "not_found: no Bazaar purchase can be confirmed by this stand-in"})
    raise ApiError(404, {"error": f"function {name} not found"})

def delete_user(uid):
    [delete_room(uid, r["id"]) for r in rows("rooms") if r["owner_id"] == uid]
    [drop(tbl, r["id"]) for tbl in OWNED | {"trials", "room_members", "room_log"} for r in rows(tbl)
     if uid in (r.get("user_id"), r.get("id"))]
    REVOKED.update(sid for (u, sid) in REFRESH.values() if u == uid)
    drop("auth.users", uid)

# ---------------------------------------------------------------- Gemini
MODELS = [("gemini-2.5-flash", ["generateContent", "countTokens"]),
          ("gemini-2.5-flash-lite", ["generateContent", "countTokens"]),
          ("gemini-2.5-pro", ["generateContent", "countTokens"]),
          ("text-embedding-004", ["embedContent"])]

def gemini_error(status, state, message):
    return ApiError(status, {"error": {"code": status, "message": message, "status": state}})

def gemini_key(h):
    key = h.headers.get("x-goog-api-key") or h.query.get("key")
    if not key:
        raise gemini_error(403, "PERMISSION_DENIED", "Method doesn't allow unregistered callers. Please use API Key.")
    if not re.fullmatch(r"AIza[0-9A-Za-z_\-]{35}", key.strip()):
        raise gemini_error(400, "INVALID_ARGUMENT", "API key not valid. Please pass a valid API key.")

def sentences(text):
    return [s.strip() for s in re.split(r"(?<=[.!?؟।\n])\s*|\n+", text) if len(s.strip().split()) >= 2]

def from_schema(schema, sentence, name, n):
    """A value of the requested JSON schema, built from one sentence of the request."""
    kind, words = (schema.get("type") or "STRING").upper(), sentence.split()
    if kind == "OBJECT":
        return {k: from_schema(v, sentence, k, n) for k, v in schema.get("properties", {}).items()}
    if kind == "ARRAY":
        return [from_schema(schema.get("items", {}), s, name, n) for s in n]
    if kind in ("INTEGER", "NUMBER", "BOOLEAN"):
        return len(words) if kind != "BOOLEAN" else True
    if schema.get("enum"):
        return schema["enum"][min(len(words) // 8, len(schema["enum"]) - 1)]
    key = max(words, key=len) if words else ""
    if "question" in name:  # the sentence with its longest word blanked out
        return sentence.replace(key, "_____", 1)
    if "answer" in name:
        return key.strip(".,;:!?،؛")
    return sentence

def gemini_reply(body):
    contents, config = body.get("contents") or [], body.get("generationConfig") or {}
    parts = contents[-1].get("parts") or []
    audio = [p["inlineData"] for p in parts if "inlineData" in p]
    if audio and not any(p.get("text") for p in parts):  # no model here can hear audio: its size is told
        size = sum(len(base64.b64decode(a.get("data", ""))) for a in audio)
        return f"Stand-in transcript: {size} bytes of {audio[0].get('mimeType')} audio.", "STOP"
    prompt = "\n".join(p.get("text", "") for p in parts)
    if config.get("responseMimeType") == "application/json" and config.get("responseSchema"):
        blocks = []  # "label: value" lines, each with the unlabelled lines that follow it
        for line in prompt.splitlines():
            if ":" in line:
                blocks.append(line.split(":", 1)[1].strip())
            elif line.strip() and blocks and blocks[-1] is not None:
                blocks[-1] += "\n" + line.strip()
            elif not line.strip() and blocks:
                blocks.append(None)
        source = max([b for b in blocks if b], key=len, default="") or prompt
        found = sentences(source) or [source.strip()]
        last = source.strip().splitlines()[-1] if source.strip() else None
        numbers = re.findall(r"\d+", prompt.split(last, 1)[-1] if last else "")  # the count asked after the notes
        count = int(numbers[-1]) if numbers else len(found)
        picked = [found[i % len(found)] for i in range(max(1, min(count, 50)))]
        return json.dumps(from_schema(config["responseSchema"], picked[0], "", picked), ensure_ascii=False), "STOP"
    question = prompt.strip() or "(empty message)"
    words = re.findall(r"\w{4,}", question)
    reply = (f"(Stand-in reply, no model behind it.) You asked: “{question}”. "
             f"Key words: {', '.join(dict.fromkeys(words[:5])) or 'none'}. "
             f"This conversation has {len(contents)} message(s).")
    limit, tokens = config.get("maxOutputTokens"), reply.split(" ")
    return (" ".join(tokens[:limit]), "MAX_TOKENS") if limit and len(tokens) > limit else (reply, "STOP")

def chunk(text, finish, model):
    cand = {"content": {"role": "model", "parts": [{"text": text}]}, "index": 0, **({"finishReason": finish} if finish else {})}
    return {"candidates": [cand], "modelVersion": model, "usageMetadata": {"candidatesTokenCount": len(text.split())}}

def gemini_route(h, path, body):
    gemini_key(h)
    if path in ("models", "models/"):
        size, start = int(h.query.get("pageSize", 50)), int(h.query.get("pageToken") or 0)
        page = {"models": [{"name": f"models/{m}", "displayName": m, "supportedGenerationMethods": g}
                           for m, g in MODELS[start:start + size]]}
        return 200, {**page, **({"nextPageToken": str(start + size)} if start + size < len(MODELS) else {})}
    m = re.fullmatch(r"models/([^:/]+):(generateContent|streamGenerateContent)", path)
    if not m:
        raise gemini_error(404, "NOT_FOUND", f"Method not found: {path}")
    model, method = m.groups()
    if model not in [name for name, g in MODELS if "generateContent" in g]:
        raise gemini_error(404, "NOT_FOUND", f"models/{model} is not found for API version v1beta, or is not "
                                             f"supported for generateContent.")
    if not body.get("contents"):
        raise gemini_error(400, "INVALID_ARGUMENT", "* GenerateContentRequest.contents: contents is not specified")
    text, finish = gemini_reply(body)
    if method == "generateContent":
        return 200, chunk(text, finish, model)
    pieces = re.findall(r"\S+\s*", text) or [""]  # streamed in about four chunks
    groups = ["".join(pieces[i:i + max(1, len(pieces) // 4)]) for i in range(0, len(pieces), max(1, len(pieces) // 4))]
    chunks = [chunk(g, finish if i == len(groups) - 1 else None, model) for i, g in enumerate(groups)]
    if h.query.get("alt") == "sse":
        return 200, ("text/event-stream", "".join(f"data: {json.dumps(c, ensure_ascii=False)}\r\n\r\n" for c in chunks))
    return 200, chunks

# ---------------------------------------------------------------- update host
def update_route(h, path, body):
    apk, info = h.server.apk, h.server.apk_info
    if path == "/updates/latest.json":
        return 200, {**{k: v for k, v in info.items() if k != "file"}, "apkUrl": f"http://{h.headers.get('Host')}/updates/{info['file']}",
                     "sha256": hashlib.sha256(apk).hexdigest(), "sizeBytes": len(apk)}
    if path == f"/updates/{info['file']}":
        return 200, ("application/vnd.android.package-archive", apk)
    if path == "/app.html":
        page = f"<html><body><a href='/updates/{info['file']}'>Download {info['versionName']}</a></body></html>"
        return 200, ("text/html; charset=utf-8", page)
    raise ApiError(404, {"error": "not found"})

def default_apk():
    """A small zip standing in for an APK when no --apk file is given."""
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr("README.txt", "Stand-in update package served by stubs/server.py; not an installable APK.\n")
    return buf.getvalue()

# ---------------------------------------------------------------- HTTP
ROUTES = [("/auth/v1/", auth_route), ("/rest/v1/rpc/", rpc_route), ("/rest/v1/", table_route),
          ("/functions/v1/", function_route), ("/v1beta/", gemini_route), ("", update_route)]

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def claims(self, required=False):
        """Claims of the Bearer token; None for the anon key or no token; 401 for a bad token."""
        if "_claims" not in self.__dict__:
            token = self.headers.get("Authorization", "")[7:].strip()
            anon = not token or token == self.headers.get("apikey") or token.count(".") != 2
            self._claims = None if anon else read_jwt(token)
        if required and not self._claims:
            raise auth_error(401, "no_authorization", "This endpoint requires a Bearer token")
        return self._claims

    def handle_any(self):
        self.__dict__.pop("_claims", None)  # a kept-alive connection reuses this handler
        parts = urlsplit(self.path)
        path = parts.path
        self.pairs = [(unquote(k), unquote(v)) for k, _, v in (p.partition("=") for p in parts.query.split("&") if p)]
        self.query = dict(self.pairs)
        self.extra_headers = {}
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            try:
                body = json.loads(raw) if raw.strip() else {}
            except json.JSONDecodeError:
                raise pg_error(400, "PGRST102", "Empty or invalid json")
            supa = path.startswith(("/auth/v1/", "/rest/v1/", "/functions/v1/"))
            if supa and not (self.headers.get("apikey") or self.query.get("apikey")):
                raise ApiError(401, {"message": "No API key found in request", "hint": "No `apikey` request header or url param was found."})
            prefix, route = next((p, r) for p, r in ROUTES if path.startswith(p))
            with LOCK:  # one request at a time touches the data, like a transaction
                status, out = route(self, path[len(prefix):], body)
        except ApiError as e:
            status, out = e.status, e.body
        except Exception as e:  # a fault of this stand-in, reported like a server error
            status, out = 500, {"code": "XX000", "message": f"stand-in server error: {e!r}"}
        self.reply(status, out)

    def reply(self, status, out):
        ctype, data = out if isinstance(out, tuple) else \
            ("application/json; charset=utf-8", "" if out is None else json.dumps(out, ensure_ascii=False))
        data = data.encode() if isinstance(data, str) else data
        self.send_response(status)
        for k, v in {"Content-Type": ctype, "Content-Length": str(len(data)), **self.extra_headers}.items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    do_GET = do_POST = do_PATCH = do_PUT = do_DELETE = do_HEAD = handle_any

    def log_message(self, fmt, *args):
        print(f"[http] {self.command} {self.path} -> {args[1] if len(args) > 1 else ''}", flush=True)

def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=54321)
    ap.add_argument("--apk", help="file served as the update APK (default: a small stand-in zip)")
    ap.add_argument("--apk-version", default="1:1.0", help="versionCode:versionName announced for it")
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    code, name = args.apk_version.split(":", 1)
    server.apk = open(args.apk, "rb").read() if args.apk else default_apk()
    server.apk_info = {"versionCode": int(code), "versionName": name, "file": f"solbetro-{name}.apk",
                       "notes": "Served by the stand-in update host.", "minSupportedVersionCode": 0, "publishedAt": ts()}
    print(f"stand-in server listening on http://127.0.0.1:{args.port}", flush=True)
    server.serve_forever()

if __name__ == "__main__":
    main()
