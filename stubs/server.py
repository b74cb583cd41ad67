"""Small stand-in for the shop's API server (which cannot be had): answers the
app's endpoints from data.json, keeps favourites per token in memory and
serves one placeholder image for every photo.
Run: python3 stubs/server.py [port]   (default port 8080, binds 127.0.0.1)
"""
import json, os, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(__file__), "data.json"), encoding="utf-8") as f:
    D = json.load(f)
FAV = {t: set(ids) for t, ids in D["users"].items()}
PROD = {p["id"]: p for p in D["products"]}

def chunk(t, b):
    return struct.pack(">I", len(b)) + t + b + struct.pack(">I", zlib.crc32(t + b))

# 16x16 solid gold (#D4AF37) PNG
PNG = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
       + chunk(b"IDAT", zlib.compress((b"\0" + b"\xd4\xaf\x37" * 16) * 16)) + chunk(b"IEND", b""))

# Stop(http code, message[, success]) ends a request early
class Stop(Exception): pass

def product(p, tk):
    q = {k: p[k] for k in ("id", "name", "price", "photo")}
    q["type"] = "product"
    q["is_favorite"] = int(p["id"] in FAV.get(tk, ()))
    return q

def find(a):
    p = PROD.get(str(a.get("product_id")))
    if not p:
        raise Stop(404, "المنتج غير موجود")
    return p

def search(a, items):  # items whose name contains the text (any case)
    t = str(a.get("text") or "").strip().casefold()
    if not t:
        raise Stop(200, "أدخل نص البحث")
    return [i for i in items if t in i["name"].casefold()]

def home(a, tk):
    h = {"mainCategoryList": [{"mainCategory": c} for c in D["categories"]]}
    for k in ("sliderList", "main_banner", "endPage_banner"):
        h[k] = D[k]
    for k, s in D["sections"].items():
        h[k] = [{"title": s["title"], "seenProductsList": [product(PROD[i], tk) for i in s["products"]]}]
    return h

def favorite(add):
    def f(a, tk):
        if tk not in FAV:
            raise Stop(401, "رمز الدخول غير صالح")
        (FAV[tk].add if add else FAV[tk].discard)(find(a)["id"])
        raise Stop(200, "تمت الإضافة إلى المفضلة" if add else "تم الحذف من المفضلة", True)
    return f

def unknown(a, tk):
    raise Stop(404, "المسار غير موجود")

ROUTES = {
    "lookUp": lambda a, tk: {"homePageLookUp": {"homeModel": home(a, tk)}},
    "homePage": home,
    "addToFavorites": favorite(True),
    "removeFromFavorites": favorite(False),
    "searchMainCategorysApi": lambda a, tk: [{"mainCategory": c} for c in search(a, D["categories"])],
    "searchSubCategorysApi": lambda a, tk: search(a, [s for c in D["categories"] for s in c["subCategoryList"]
                                                      if c["category_id"] == str(a.get("category_id"))]),
    "subCategoryProducts": lambda a, tk: [product(p, tk) for p in D["products"]
                                          if p["sub_category_id"] == str(a.get("category_id"))],
    "searchProducts": lambda a, tk: [product(p, tk) for p in search(a, D["products"])],
    "productDetails": lambda a, tk: product(find(a), tk),
    "stores": lambda a, tk: D["stores"],
}

def with_urls(o, base):  # fresh copy with every "photo" made absolute
    if isinstance(o, dict):
        return {k: base + v if k == "photo" and isinstance(v, str) else with_urls(v, base) for k, v in o.items()}
    return [with_urls(v, base) for v in o] if isinstance(o, list) else o

class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype="application/json; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.send(200, PNG, "image/png")

    def do_POST(self):
        try:
            a = json.loads(self.rfile.read(int(self.headers["Content-Length"] or 0)) or "{}")
        except ValueError:
            a = {}
        a = a if isinstance(a, dict) else {}
        route = ROUTES.get(self.path.split("?")[0].strip("/"), unknown)
        try:
            data = route(a, str(a.get("token") or ""))
            if data == []:
                raise Stop(200, "لا توجد نتائج")
            code, out = 200, {"status": True, "msg": "تم", "data": data}
        except Stop as e:
            code, out = e.args[0], {"message": e.args[1]}
            if code == 200:
                out = {"status": len(e.args) > 2, "msg": e.args[1], "data": None}
        out = with_urls(out, "http://%s/" % self.headers.get("Host", "127.0.0.1"))
        self.send(code, json.dumps(out, ensure_ascii=False).encode())

if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if sys.argv[1:] else 8080), Handler).serve_forever()
